/*
 * Hosts a preview screen where the user picks among three families of love animations, each drawn
 * by a custom view placed into the square mainfront container. onCreate builds four rows of
 * thumbnail buttons and starts Load_Images, which decodes and scales the shared bitmaps off the
 * main thread and then shows the first family. Button taps go to addviewtolayout,
 * addviewloveflower, addviewflower or addviewanniversary; each one clears mainfront and, for a
 * known position, adds one new view built from those bitmaps, with the selection recorded in
 * static Constants fields. The next button leads through the gallery and CropActivity to
 * MainActivity, with the click field deciding in passActivity which screen comes next. onDestroy
 * recycles the loaded bitmaps unless loading is still running.
 */
package com.mirotix.love.love_Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bravarel.flowers.videomaker.R;
import com.mirotix.Constants;
import com.mirotix.CropActivity;
import com.mirotix.love.Util.FileUtil;
import com.mirotix.love.love_Views.Flower_Petal;
import com.mirotix.love.love_Views.Love_HeartBeat;
import com.mirotix.love.love_Views.Love_heart_rops;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The bitmap fields are null until Load_Images fills them, so code that reads them, such as the
 * addview methods, depends on that task having finished; its onPostExecute makes the first such
 * call.
 */
public class LoveAnims extends AppCompatActivity {
    /**
     * Name of the scratch file at mFileTemp; saveImage writes the resized photoPath image there as
     * PNG bytes.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int PICK_FROM_FILE = 1;
    /**
     * Request code for CropActivity; onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 101;
    public static String photos;
    /**
     * Set from CropActivity.croppedImage before MainActivity starts, and by saveImage; being
     * static, it stays reachable after this activity finishes.
     */
    public static Bitmap finalBitmap;
    public static Bitmap finalBitmap2;
    public Bitmap flowerBg;
    public Bitmap sparkle;
    public ImageView bg_img;
    public RelativeLayout mainfront;
    public Dialog progressbar;
    /**
     * Held so onDestroy can try to cancel loading and skip recycling while it is still running.
     */
    public AsyncTask<Void, Void, Void> loadTask;
    public ArrayList<ImageView> imageViewArrayList;
    public ArrayList<ImageView> imageViewArrayList1;
    public ArrayList<ImageView> imageViewArrayList2;
    public ArrayList<ImageView> imageViewArrayList3;
    public ImageView loadImageView;
    public Animation spinAnimation;
    public Bitmap defaultimage;
    public Bitmap blurbitmap;
    public Bitmap heartOfArrow2;
    public Bitmap dolpin_mask;
    public Bitmap shape3;
    public Bitmap flowerBg1;
    public Bitmap flowerBg2;
    public Bitmap flowerBg3;
    public Bitmap flowerBg4;
    public Bitmap heart44_stroke;
    public Bitmap mask_10;
    public Bitmap sparkle2;
    public Bitmap bg10;
    public Bitmap heart_frame;
    public Bitmap arrow_heart;
    public Bitmap balloon;
    public Bitmap wide_heart;
    public Bitmap shapeframe9;
    public Bitmap mask9;
    /**
     * Eight frame drawables, decoded and scaled in this order into bubbleBitmaps by Load_Images.
     */
    public int[] bubbleFrameIds = {R.drawable.bfl1, R.drawable.bfl2, R.drawable.bfl3, R.drawable.bfl4, R.drawable.bfl5, R.drawable.bfl6, R.drawable.bfl7, R.drawable.bfl8};
    public Bitmap leafBitmap;
    /**
     * One selection wrapper per button in the love, flower and anniversary rows; tapping a button
     * resets its row's wrappers and whitens the tapped one.
     */
    public ArrayList<RelativeLayout> loveItems = new ArrayList<>();
    public ArrayList<RelativeLayout> flowerItems = new ArrayList<>();
    public ArrayList<RelativeLayout> annItems = new ArrayList<>();
    public ArrayList<Bitmap> leafBitmaps;
    public ArrayList<Bitmap> bubbleBitmaps = new ArrayList<>();
    public ArrayList<Bitmap> loveBitmaps = new ArrayList<>();
    public Dialog dialog;
    /**
     * Chooses the branch in saveImage; that branch clears it again after use.
     */
    public boolean useSelectedFile;
    public LinearLayout framesLayout;
    public LinearLayout loveFramesLayout;
    public LinearLayout flowerFramesLayout;
    public LinearLayout annFramesLayout;
    public int screenWidth;
    public int screenHeight;
    /**
     * Drives passActivity: 1 opens CropActivity, 2 starts MainActivity, 901 finishes; any other
     * value only plays the transition. It is separate from Constants.click.
     */
    public int click;
    /**
     * 0 selects the tosave text in the permission dialog and any other value the toget text; 1
     * also enables the denial toasts and turns a grant into the crop step.
     */
    public int permissionval;
    private Uri selectedimage;
    public ArrayList<Bitmap> ripples;
    public ArrayList<Bitmap> dolphins;
    public SharedPreferences sharedPrefs;
    /**
     * Target of saveImage's default branch, placed in external storage when it is mounted and in
     * the app files dir otherwise.
     */
    public File mFileTemp;
    public Bitmap petal;
    public Bitmap letterFront;
    public Bitmap letterBack;
    public Bitmap letterCap;
    public Bitmap dip_arrow;
    public Bitmap heartStroke;
    public Bitmap petalb;
    public ArrayList<Bitmap> heartBitmaps;
    public File mFileTemp2;
    public String photoPath = "";
    /**
     * Starts at 100 and grows by 100 for each bubble frame Load_Images decodes.
     */
    public int bubbleOffset = 100;
    public ArrayList array;
    public String selectedPath = "";
    public final ArrayList<RelativeLayout> pagerItems = new ArrayList<>();
    Intent intent2;
    Intent intent3;
    public Bitmap rosePetal;
    public Bitmap flowerMask;
    public Bitmap flowerMask1;
    public Bitmap flowerMask2;
    public Bitmap flowerMask3;

    public Bitmap flowerMask4;
    public Bitmap flowerMask5;
    public Bitmap flowerMask6;
    public Bitmap flowerMask7;
    public Bitmap flowerMask8;
    public Bitmap flowerMask9;
    public Bitmap flowerMask10;
    public Bitmap rosePetal1;
    public Bitmap rosePetal2;
    public Bitmap rosePetal3;
    public Bitmap rosePetal4;
    public Bitmap rosePetal5;
    public Bitmap rosePetal6;
    public Bitmap rosePetal7;
    public Bitmap rosePetal8;
    public Bitmap rosePetal9;
    public Bitmap rosePetal10;
    /**
     * Button rows for the three families; addviewtolayout shows one and hides the other two.
     */
    private HorizontalScrollView lovebtnsview, flowerbtnsview, annbtnsview;

    /**
     * Copies input to output through a 1024-byte buffer until read returns -1, writing only the
     * count actually read so a short final read of, say, 300 bytes adds no stale bytes. An
     * IOException is printed and ends the copy with whatever was already written; neither stream
     * is closed here, so the caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                int read = input.read(buffer);
                if (read == -1) {
                    return;
                }
                output.write(buffer, 0, read);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Builds an image the size of xferBitmap: originalBitmap is drawn at the origin, kept only
     * where the mask has alpha, and then the mask itself is drawn on top at alpha 200 of 255. With
     * a 1080-square photo and a 720-square mask, only the top-left 720 pixels of the photo take
     * part. A null originalBitmap leaves the canvas empty before masking, so the result is just
     * the mask at alpha 200.
     */
    public static Bitmap heart_beat_opacity(Bitmap originalBitmap, Bitmap xferBitmap) {
        Bitmap result = Bitmap.createBitmap(xferBitmap.getWidth(), xferBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        if (originalBitmap != null) {
            mCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, mPaint);
        }
        // DST_IN keeps the destination, here the photo, scaled by the source alpha, so transparent
        // mask pixels erase the photo there.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(xferBitmap, 0.0f, 0.0f, mPaint);
        // Clearing the xfermode makes the next draw a plain overlay, and setAlpha after it
        // lightens only that overlay.
        mPaint.setXfermode(null);
        mPaint.setAlpha(200);
        mCanvas.drawBitmap(xferBitmap, 0.0f, 0.0f, mPaint);
        return result;
    }

    /**
     * Shows the family for pager position 0, 1 or 2: it stores the position in Constants, sets
     * Constants.click to 1 only for position 2, swaps which button row is visible and replaces
     * mainfront's content with one freshly built view. Any other position clears mainfront and
     * adds nothing, leaving the rows' visibility as it was.
     */
    public void addviewtolayout(int pager_postion) {
        Constants.pager_postion = pager_postion;
        Log.d("Constants: " + Constants.pager_postion, "pager_postion: " + Constants.pager_postion);
        if (Constants.pager_postion == 2) {
            Constants.click = 1;
        } else {
            Constants.click = 0;
        }
        // Clearing first keeps one animation view in mainfront; without it each tap would stack
        // another view over the last.
        mainfront.removeAllViews();
        // The switch runs on position plus one, so case 1 is position 0.
        switch (pager_postion + 1) {
            case 1:
                lovebtnsview.setVisibility(View.VISIBLE);
                flowerbtnsview.setVisibility(View.GONE);
                annbtnsview.setVisibility(View.GONE);
                // Position 0 shows the same Flower_Petal as love sub-position 0 in
                // addviewloveflower.
                Flower_Petal flowerPetal = new Flower_Petal(this, defaultimage,  flowerBg, screenWidth, flowerMask1, rosePetal1, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal);
                break;
            case 2:
                lovebtnsview.setVisibility(View.GONE);
                flowerbtnsview.setVisibility(View.VISIBLE);
                annbtnsview.setVisibility(View.GONE);
                // Position 1 shows the same Love_heart_rops that every case of addviewflower
                // builds.
                Love_heart_rops love_heart_rops = new Love_heart_rops(this, dip_arrow,  defaultimage, screenWidth, heartOfArrow2, arrow_heart, balloon, sparkle, blurbitmap);
                mainfront.addView(love_heart_rops);
                break;
            case 3:
                lovebtnsview.setVisibility(View.GONE);
                flowerbtnsview.setVisibility(View.GONE);
                annbtnsview.setVisibility(View.VISIBLE);
                // Position 2 always restarts from Constants.flower1, whichever anniversary flower
                // was picked before.
                Constants.mflower = Constants.flower1;
                // At screenWidth 1080, petalSize is (int) 54.0 = 54, and the second scaled copy
                // below is 180 by 180.
                int petalSize = (int) (screenWidth * 0.05f);
                Constants.mflowerpetal = Bitmap.createScaledBitmap(Constants.mflower, petalSize, petalSize, true);
                Constants.flowerpetalsec = Bitmap.createScaledBitmap(Constants.mflower, (int) (((float) screenWidth) / 6.0f), screenWidth / 6, true);
                // heartBeat takes mflower's size, 720 square at screenWidth 1080, since
                // Load_Images scales flower1 to screenWidth/1.5.
                Bitmap heartBeat = heart_beat_opacity(defaultimage, Constants.mflower);
                Love_HeartBeat love_heartBeat = new Love_HeartBeat(this, screenWidth, defaultimage, blurbitmap, heartBeat, Constants.mflowerpetal, null, Constants.flowerpetalsec);
                mainfront.addView(love_heartBeat);
                break;
        }
    }

    /**
     * Replaces mainfront's view with a Flower_Petal for sub-position 0 to 9. Mask and petal follow
     * the position, so position 3 uses flowerMask4 and rosePetal4, while the background cycles
     * through the five flowerBg bitmaps, so positions 0 and 5 share flowerBg. Positions outside 0
     * to 9 leave mainfront empty.
     */
    public void addviewloveflower(int subpager_postion) {
        Constants.subpager_postion = subpager_postion;
        Log.d("Constants: " + Constants.pager_postion, "pager_postion: " + Constants.pager_postion);
        mainfront.removeAllViews();
        switch (subpager_postion + 1) {
            case 1:
                Flower_Petal flowerPetal1  = new Flower_Petal(this, defaultimage, flowerBg, screenWidth, flowerMask1, rosePetal1, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal1);
                break;
            case 2:
                Flower_Petal flowerPetal2  = new Flower_Petal(this, defaultimage, flowerBg1, screenWidth, flowerMask2, rosePetal2, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal2);
                break;
            case 3:
                Flower_Petal flowerPetal3  = new Flower_Petal(this, defaultimage, flowerBg2, screenWidth, flowerMask3, rosePetal3, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal3);
                break;
            case 4:
                Flower_Petal flowerPetal4  = new Flower_Petal(this, defaultimage, flowerBg3, screenWidth, flowerMask4, rosePetal4, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal4);
                break;
            case 5:
                Flower_Petal flowerPetal5  = new Flower_Petal(this, defaultimage, flowerBg4, screenWidth, flowerMask5, rosePetal5, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal5);
                break;
            case 6:
                Flower_Petal flowerPetal6  = new Flower_Petal(this, defaultimage, flowerBg, screenWidth, flowerMask6, rosePetal6, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal6);
                break;
            case 7:
                Flower_Petal flowerPetal7  = new Flower_Petal(this, defaultimage, flowerBg1, screenWidth, flowerMask7, rosePetal7, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal7);
                break;
            case 8:
                Flower_Petal flowerPetal8  = new Flower_Petal(this, defaultimage, flowerBg2, screenWidth, flowerMask8, rosePetal8, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal8);
                break;
            case 9:
                Flower_Petal flowerPetal9  = new Flower_Petal(this, defaultimage, flowerBg3, screenWidth, flowerMask9, rosePetal9, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal9);
                break;
            case 10:
                Flower_Petal flowerPetal10  = new Flower_Petal(this, defaultimage, flowerBg4, screenWidth, flowerMask10, rosePetal10, leafBitmap, null, bubbleBitmaps);
                mainfront.addView(flowerPetal10);
                break;
        }
    }

    /**
     * Records the position in Constants.flower_postion and shows a Love_heart_rops; all five cases
     * pass the same bitmaps, so the view shown does not depend on the position, only the stored
     * Constants value does. The four flower buttons built in onCreate reach positions 0 to 3, and
     * a position past 4 leaves mainfront empty.
     */
    public void addviewflower(int flower_postion) {
        Constants.flower_postion = flower_postion;
        Log.d("Constants: " + Constants.pager_postion, "pager_postion: " + Constants.pager_postion);
        mainfront.removeAllViews();
        switch (flower_postion + 1) {
            case 1:
                Love_heart_rops love_heart_rops1 = new Love_heart_rops(this, dip_arrow,  defaultimage, screenWidth, heartOfArrow2, arrow_heart, balloon, sparkle, blurbitmap);
                mainfront.addView(love_heart_rops1);
                break;
            case 2:
                Love_heart_rops love_heart_rops2 = new Love_heart_rops(this, dip_arrow,  defaultimage, screenWidth, heartOfArrow2, arrow_heart, balloon, sparkle, blurbitmap);
                mainfront.addView(love_heart_rops2);
                break;
            case 3:
                Love_heart_rops love_heart_rops3 = new Love_heart_rops(this, dip_arrow,  defaultimage, screenWidth, heartOfArrow2, arrow_heart, balloon, sparkle, blurbitmap);
                mainfront.addView(love_heart_rops3);
                break;
            case 4:
                Love_heart_rops love_heart_rops4 = new Love_heart_rops(this, dip_arrow,  defaultimage, screenWidth, heartOfArrow2, arrow_heart, balloon, sparkle, blurbitmap);
                mainfront.addView(love_heart_rops4);
                break;
            case 5:
                Love_heart_rops love_heart_rops5 = new Love_heart_rops(this, dip_arrow,  defaultimage, screenWidth, heartOfArrow2, arrow_heart, balloon, sparkle, blurbitmap);
                mainfront.addView(love_heart_rops5);
                break;
        }
    }

    /**
     * Maps positions 0, 1 and 2 to Constants.flower1, flower2 and flower3 as Constants.mflower,
     * rescales it into two petal sizes and builds a Love_HeartBeat from the photo masked by that
     * flower. For any other position the default branch returns after removeAllViews, so mainfront
     * stays empty and the Constants petal bitmaps keep their previous values.
     */
    public void addviewanniversary(int ann_postion) {
        Constants.ann_postion = ann_postion;
        int petalSize = (int) (screenWidth * 0.05f);
        Log.d("Constants: " + Constants.ann_postion, "pager_postion: " + Constants.ann_postion);
        mainfront.removeAllViews();
        switch (ann_postion + 1) {
            case 1:
                Constants.mflower = Constants.flower1;
                break;
            case 2:
                Constants.mflower = Constants.flower2;
                break;
            case 3:
                Constants.mflower = Constants.flower3;
                break;
            default:
                return;
        }
        // Both petal copies are rebuilt from mflower on every call, so they match the flower just
        // chosen; at screenWidth 1080 they are 54 and 180 pixels square.
        Constants.mflowerpetal = Bitmap.createScaledBitmap(Constants.mflower, petalSize, petalSize, true);
        Constants.flowerpetalsec = Bitmap.createScaledBitmap(Constants.mflower, (int) (((float) screenWidth) / 6.0f), screenWidth / 6, true);
        Bitmap heartBeat = heart_beat_opacity(defaultimage, Constants.mflower);
        Love_HeartBeat love_heartBeat = new Love_HeartBeat(this, screenWidth, defaultimage, blurbitmap, heartBeat, Constants.mflowerpetal, null, Constants.flowerpetalsec);
        mainfront.addView(love_heartBeat);
    }

    /**
     * Divides the longer side from a bounds-only decode by size and rounds to the nearest integer.
     * A 4000 by 3000 photo with size 1000 gives round(4.0) = 4, a 1400-pixel side gives round(1.4)
     * = 1, and a side under 500 rounds to 0, which BitmapFactory treats like 1, meaning no
     * subsampling.
     */
    private int calculateImageSize(BitmapFactory.Options options1, int size) {
        int h = options1.outHeight;
        int w = options1.outWidth;
        float max = (float) h;
        if (w >= h) {
            max = (float) w;
        }
        int d2 = Math.round(max / ((float) size));
        System.out.println("scaleFactor:" + d2);
        return d2;
    }

    /**
     * Acts on the click field: 1 opens CropActivity with the picked image URI and waits for
     * REQUEST_CODE_CROP_IMAGE, 2 starts MainActivity with extra max set to 1 and finishes this
     * activity, 901 just finishes it. The transition at the end runs for every value, including 0,
     * where nothing else happens.
     */
    public void passActivity() {
        int i = this.click;
        if (i == 1) {
            Intent intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.setData(this.selectedimage);
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        } else if (i == 2) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("max", 1);
            startActivity(intent);
            finish();
        } else if (i == 901) {
            finish();
        }
        overridePendingTransition(R.anim.birthday_ltr, R.anim.birthday_rtl);
    }

    /**
     * Reads snow settings stored as strings in the default SharedPreferences and parses them, so a
     * stored value that is not a number throws NumberFormatException. Only the defaults differ by
     * platform: above LOLLIPOP, that is API 22 and later, weight, size and wind fall back to 5, 45
     * and 1, otherwise to 10, 30 and 4; density 90 and updaterate 1 are shared.
     */
    private void changedSharedPref1() {
        int density;
        float weight;
        int size;
        int wind;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            density = Integer.parseInt(this.sharedPrefs.getString("density", "90"));
            weight = Float.parseFloat(this.sharedPrefs.getString("snowWeight", "5"));
            size = Integer.parseInt(this.sharedPrefs.getString("snowSize", "45"));
            wind = Integer.parseInt(this.sharedPrefs.getString("wind", "1"));
        } else {
            density = Integer.parseInt(this.sharedPrefs.getString("density", "90"));
            weight = Float.parseFloat(this.sharedPrefs.getString("snowWeight", "10"));
            size = Integer.parseInt(this.sharedPrefs.getString("snowSize", "30"));
            wind = Integer.parseInt(this.sharedPrefs.getString("wind", "4"));
        }
        applySnowSettings(density, weight, size, wind, Integer.parseInt(this.sharedPrefs.getString("updaterate", "1")), this.sharedPrefs.getBoolean("useForeGround", false));
    }

    public void gallery1() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 789);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 789);
        }
    }

    /**
     * Prints the settings and leaves array empty, creating it on first use and clearing it on
     * later calls; the numeric values go nowhere else in this method.
     */
    private void applySnowSettings(int density, float weight, int size, int wind, int updaterate, boolean foreground) {
        System.out.println("jjj  " + density + " " + weight + "    " + size + "  " + wind + "   " + updaterate + " " + foreground);
        if (this.array != null) {
            this.array.clear();
        } else {
            this.array = new ArrayList();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_launch_anims_edited);
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.sharedPrefs.edit();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The square preview and the bitmaps in Load_Images are sized from widthPixels, so on a
        // 1080-wide screen the working square is 1080 by 1080.
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Copies the screen size into static Constants fields so it can be read without a
        // reference to this activity.
        Constants.widt = this.screenWidth;
        Constants.hight = this.screenHeight;
        this.bg_img = findViewById(R.id.bg_image);
        this.bg_img.setImageResource(R.drawable.photo);
        // Folder creation is file work, so it runs on its own thread and is not awaited; nothing
        // later in onCreate depends on it.
        new Thread(new Runnable() {
            public void run() {
                FileUtil.createVideoFolders();
            }
        }).start();
        this.framesLayout = findViewById(R.id.frames_layout);
        this.loveFramesLayout = findViewById(R.id.loveframes);
        this.flowerFramesLayout = findViewById(R.id.flowerframes);
        this.annFramesLayout = findViewById(R.id.annframes);
        this.lovebtnsview = findViewById(R.id.lovebtns);
        this.flowerbtnsview = findViewById(R.id.flowerbtns);
        this.annbtnsview = findViewById(R.id.annbtns);

        // All three button rows start hidden; addviewtolayout reveals one once loading has
        // finished.
        lovebtnsview.setVisibility(View.GONE);
        flowerbtnsview.setVisibility(View.GONE);
        annbtnsview.setVisibility(View.GONE);
        TextView text_name = findViewById(R.id.text_name);
        //--------------------- LOAD FONT WITH FONT NAME ---------------------
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "f2.ttf");
        Environment.getExternalStorageState();
        text_name.setTypeface(typeface);
        this.spinAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lv_rotation);
        this.progressbar = new Dialog(this);
        // It has to be requested before setContentView.
        this.progressbar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (progressbar.getWindow() != null) {
            // Fully transparent, so only the loading layout shows.
            this.progressbar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.progressbar.setContentView(R.layout.lv_rocketloading1);
        this.loadImageView = this.progressbar.findViewById(R.id.imageload);
        // Not cancelable, so back cannot close it while bitmaps are still loading.
        this.progressbar.setCancelable(false);
        this.imageViewArrayList = new ArrayList<>();
        this.imageViewArrayList1 = new ArrayList<>();
        this.imageViewArrayList2 = new ArrayList<>();
        this.imageViewArrayList3 = new ArrayList<>();
        // execute calls onPreExecute at once on this thread, which shows progressbar and spins
        // loadImageView, so both had to be set up above. onPostExecute is posted to the main
        // thread and cannot run before onCreate returns, which is why mainfront, assigned further
        // down, is ready when it calls addviewtolayout(0).
        this.loadTask = new Load_Images().execute();
        // The loops below index these arrays with their counters, so each loop bound must equal
        // its array's length: 3, 10, 4 and 3.
        final int pagerbtns[] = {R.drawable.vid_1, R.drawable.vid_2, R.drawable.vid_3};
        final int lovebtns[] = {R.drawable.btn1, R.drawable.btn2, R.drawable.btn3, R.drawable.btn4, R.drawable.btn5,
                R.drawable.btn6, R.drawable.btn7, R.drawable.btn8, R.drawable.btn9, R.drawable.btn10};
        final int flowerbtns[] = {R.drawable.fbtn1, R.drawable.fbtn2, R.drawable.fbtn3, R.drawable.fbtn4};
        final int anndbtns[] = {R.drawable.flow1, R.drawable.flow2, R.drawable.flow3};
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            this.mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // Each pager button is an ImageView inside r1 inside a wrapper layout; the wrapper's
        // background marks the selection, and the wrapper is what pagerItems holds.
        for (int i = 0; i < 3; i++) {
            RelativeLayout r1 = new RelativeLayout(this);
            r1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RelativeLayout layout = new RelativeLayout(this);
            final int finalI = i;
            layout.setId(finalI);
            layout.setBackground(getDrawable(R.drawable.gradient66));
            ImageView b = new ImageView(this);
            RelativeLayout.LayoutParams repeat = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repeat.setMargins(2, 2, 2, 2);
            r1.setPadding(2, 2, 2, 2);
            b.setLayoutParams(repeat);
            r1.setId(finalI);
            layout.setPadding(1, 1, 1, 1);
            b.setImageResource(pagerbtns[finalI]);
            b.setBackground(getDrawable(R.drawable.gradient66));
            r1.addView(b);
            layout.addView(r1);
            framesLayout.addView(layout);
            pagerItems.add(layout);
            imageViewArrayList.add(b);
            // finalI and layout are captured per pass, so each listener highlights its own wrapper
            // and passes its own index.
            imageViewArrayList.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets every wrapper in the row to gradient66 before whitening the tapped
                    // one, so one pager button looks selected at a time.
                    for (int i = 0; i < pagerItems.size(); i++) {
                        pagerItems.get(i).setBackground(getDrawable(R.drawable.gradient66));
                        Log.d("clickeve: " + i, "clickeve: " + i);
                    }

                    layout.setBackgroundColor(getResources().getColor(R.color.white));
                    addviewtolayout(finalI);
                }
            });
            // Runs on every pass but always targets item 0, marking the first button, the family
            // Load_Images shows first.
            pagerItems.get(0).setBackgroundColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < 10; i++) {
            RelativeLayout r1 = new RelativeLayout(this);
            r1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RelativeLayout layout = new RelativeLayout(this);
            final int finalI = i;
            layout.setId(finalI);
            layout.setBackground(getDrawable(R.drawable.gradient66));
            ImageView b = new ImageView(this);
            RelativeLayout.LayoutParams repeat = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repeat.setMargins(2, 2, 2, 2);
            r1.setPadding(2, 2, 2, 2);
            b.setLayoutParams(repeat);
            r1.setId(finalI);
            layout.setPadding(1, 1, 1, 1);
            b.setImageResource(lovebtns[finalI]);
            b.setBackground(getDrawable(R.drawable.gradient66));
            r1.addView(b);
            layout.addView(r1);
            loveFramesLayout.addView(layout);
            loveItems.add(layout);
            imageViewArrayList1.add(b);
            Log.d("finalI01: " + i, "finalI01: " + i);
            imageViewArrayList1.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < loveItems.size(); i++) {
                        loveItems.get(i).setBackground(getDrawable(R.drawable.gradient66));
                    }
                    // Constants.click is 0 for love and flower buttons and 1 for anniversary
                    // buttons, matching what addviewtolayout sets for each family.
                    Constants.click = 0;
                    layout.setBackgroundColor(getResources().getColor(R.color.white));
                    Log.d("finalI02: " + finalI, "finalI02: " + finalI);
                    addviewloveflower(finalI);
                }
            });
            // The first love button starts highlighted because addviewtolayout(0) builds the same
            // Flower_Petal as sub-position 0.
            loveItems.get(0).setBackgroundColor(getResources().getColor(R.color.white));
        }

        for (int i = 0; i < 4; i++) {
            RelativeLayout r1 = new RelativeLayout(this);
            r1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RelativeLayout layout = new RelativeLayout(this);
            final int finalI = i;
            layout.setId(finalI);
            layout.setBackground(getDrawable(R.drawable.gradient66));
            layout.setHorizontalGravity(14);
            layout.setIgnoreGravity(15);
            ImageView b = new ImageView(this);
            RelativeLayout.LayoutParams repeat = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repeat.setMargins(2, 2, 2, 2);
            r1.setPadding(2, 2, 2, 2);
            b.setLayoutParams(repeat);
            r1.setId(finalI);
            layout.setPadding(1, 1, 1, 1);
            b.setImageResource(flowerbtns[finalI]);
            b.setBackground(getDrawable(R.drawable.gradient66));
            r1.addView(b);
            layout.addView(r1);
            flowerFramesLayout.addView(layout);
            flowerItems.add(layout);
            imageViewArrayList2.add(b);
            Log.d("finalI00: " + i, "finalI00: " + i);
            imageViewArrayList2.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < flowerItems.size(); i++) {
                        flowerItems.get(i).setBackground(getDrawable(R.drawable.gradient66));
                    }
                    Constants.click = 0;
                    layout.setBackgroundColor(getResources().getColor(R.color.white));
                    Log.d("finalI0: " + finalI, "finalI0: " + finalI);
                    addviewflower(finalI);
                }
            });
            // The first flower button starts highlighted, matching the Love_heart_rops that pager
            // position 1 shows.
            flowerItems.get(0).setBackgroundColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < 3; i++) {
            RelativeLayout r1 = new RelativeLayout(this);
            r1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RelativeLayout layout = new RelativeLayout(this);
            final int finalI = i;
            layout.setId(finalI);
            layout.setBackground(getDrawable(R.drawable.gradient66));
            ImageView b = new ImageView(this);
            RelativeLayout.LayoutParams repeat = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repeat.setMargins(2, 2, 2, 2);
            r1.setPadding(2, 2, 2, 2);
            b.setLayoutParams(repeat);
            r1.setId(finalI);
            layout.setPadding(1, 1, 1, 1);
            b.setImageResource(anndbtns[finalI]);
            b.setBackground(getDrawable(R.drawable.gradient66));
            r1.addView(b);
            layout.addView(r1);
            annFramesLayout.addView(layout);
            annItems.add(layout);
            imageViewArrayList3.add(b);
            Log.d("finalI01: " + i, "finalI01: " + i);
            imageViewArrayList3.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the view changes, as addviewtolayout does for position 2.
                    Constants.click = 1;
                    for (int i = 0; i < annItems.size(); i++) {
                        annItems.get(i).setBackground(getDrawable(R.drawable.gradient66));
                    }
                    layout.setBackgroundColor(getResources().getColor(R.color.white));
                    Log.d("finalI02: " + finalI, "finalI02: " + finalI);
                    addviewanniversary(finalI);
                }
            });
            // The first anniversary button starts highlighted because pager position 2 always
            // shows flower1.
            annItems.get(0).setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Every addview method clears and refills this container, so it has to be assigned before
        // Load_Images finishes.
        this.mainfront = findViewById(R.id.fallview2);
        // Square of screenWidth on both sides, centered.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.mainfront.setLayoutParams(lp);
        // The gallery pick comes back under code 789, which leads on to CropActivity and then
        // MainActivity.
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gallery1();
            }
        });
        // The storage request comes last, once the layout is built; its answer arrives in
        // onRequestPermissionsResult under code 0.
        requestPermission();
    }

    /**
     * Opens CropActivity for the selectedimage field under REQUEST_CODE_CROP_IMAGE and closes the
     * progress dialog; onActivityResult then picks up the cropped bitmap.
     */
    private void startCropImage(Uri selectedImage) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.setData(this.selectedimage);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        this.progressbar.dismiss();
    }

    /**
     * Fills a triangle with corners (0,0), (w,y) and (y,w), where y is w times the tangent of the
     * given angle, so it is symmetric about the top-left to bottom-right diagonal. For size 15 the
     * tangent is about 0.268, giving y about 4.02 and corners (0,0), (15,4.02) and (4.02,15). The
     * caller's paint has its color overwritten.
     */
    public Bitmap createTriangleBitmap(int color, int size, Paint paint) {
        final float w = size;
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        paint.setColor(color);
        Path path = new Path();
        float x = w;
        float y = ((float) Math.tan(0.26179939560137916d)) * w;
        path.moveTo(0f, 0f);
        path.lineTo(x, y);
        path.lineTo(y, x);
        path.close();
        canvas.drawPath(path, paint);
        return b;
    }

    /**
     * Draws a filled circle of diameter size centered in a size-square bitmap, leaving the corners
     * transparent; for size 15 the center coordinates and radius are all 7.5. The paint passed in
     * is recolored, so Load_Images hands in a new Paint each time.
     */
    public Bitmap createCircleBitmap(int color, int size, Paint paint) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        paint.setColor(color);
        float w = (float) size;
        canvas.drawCircle(w / 2.0f, w / 2.0f, w / 2.0f, paint);
        return b;
    }

    /**
     * Fills the whole size-square bitmap with color through a closed path from (0,0) to
     * (size,size); the paint passed in is recolored.
     */
    public Bitmap createSquareBitmap(int color, int size, Paint paint) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        paint.setColor(color);
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        float f = (float) size;
        path.lineTo(f, 0.0f);
        path.lineTo(f, f);
        path.lineTo(0.0f, f);
        path.close();
        canvas.drawPath(path, paint);
        return b;
    }

    /**
     * Returns a bitmap scalefactor times wide_heart's width and its full height, with wide_heart
     * drawn at the origin so only its left part fits: with wide_heart 744 by 635, scalefactor 0.5
     * gives a 372 by 635 bitmap holding the left half. The first draw and the DST_IN pass act on a
     * fully transparent layer and leave it so, which means the visible pixels come from the last
     * plain draw. wide_heart must already be loaded.
     */
    public Bitmap createHeartBitmap(float scalefactor) {
        Bitmap image = Bitmap.createBitmap((int) (((float) this.wide_heart.getWidth()) * scalefactor), this.wide_heart.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(image);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mCanvas.drawBitmap(Bitmap.createBitmap((int) (scalefactor * ((float) this.wide_heart.getWidth())), this.wide_heart.getHeight(), Bitmap.Config.ARGB_8888), 0.0f, 0.0f, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(this.wide_heart, 0.0f, 0.0f, mPaint);
        mPaint.setXfermode(null);
        mCanvas.drawBitmap(this.wide_heart, 0.0f, 0.0f, mPaint);
        return image;
    }

    /**
     * The crop branch takes the bitmap from the static CropActivity.croppedImage, so that must be
     * set before the crop screen returns. The gallery branch (789) checks only that data came back,
     * not the result code, and moves on to cropping via click 1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == RESULT_OK) {
            System.out.println("vvvvv");
            // The cropped bitmap goes into the static finalBitmap before click 2 makes
            // passActivity start MainActivity and finish.
            finalBitmap = CropActivity.croppedImage;
            this.click = 2;
            passActivity();
        }
        // The two request codes differ, so at most one of these two blocks runs for a given
        // result.
        if (requestCode == 789 && imageReturnedIntent != null) {
            System.out.println("gggggg");
            // The returned URI is kept for passActivity, which hands it to CropActivity as the
            // intent data.
            this.selectedimage = imageReturnedIntent.getData();
            this.click = 1;
            passActivity();
        }
    }

    /**
     * Back goes through passActivity with 901, which finishes this activity and plays the same
     * transition as the forward steps.
     */
    public void onBackPressed() {
        this.click = 901;
        passActivity();
    }

    /**
     * Handles request 0. Success means exactly two results, both PERMISSION_GRANTED. On
     * success passActivity runs with the current click; on first launch click is still 0, so only
     * the transition is applied. A denial shows a toast only when permissionval is 1.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // With permissionval 1, a grant sets click to 1 so passActivity opens CropActivity
            // straight away.
            if (this.permissionval == 1) {
                this.click = 1;
            }
            passActivity();
        } else if (this.permissionval == 1) {
            Toast.makeText(getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests read and write external storage together under code 0. If the system says a
     * rationale should be shown for either, a custom dialog explains first, and the request is
     * made only when the user taps continue; not now just closes the dialog, adding a toast when
     * permissionval is 1. Otherwise the request is made at once.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.dialog = new Dialog(this);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.lv_permissions_dialog);
            TextView notNow = this.dialog.findViewById(R.id.notnow);
            TextView dialogText = this.dialog.findViewById(R.id.dialogtext);
            // permissionval 0 selects the tosave text and any other value the toget text.
            dialogText.setText(this.permissionval == 0 ? getResources().getString(R.string.tosave) : getResources().getString(R.string.toget));
            this.dialog.findViewById(R.id.continue1).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(LoveAnims.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    LoveAnims.this.dialog.dismiss();
                }
            });
            notNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (LoveAnims.this.permissionval == 1) {
                        Toast.makeText(LoveAnims.this.getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();
                    }
                    LoveAnims.this.dialog.dismiss();
                }
            });
            this.dialog.show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    /**
     * Decodes the image at targetPath at reduced size: a bounds-only pass fills outWidth and
     * outHeight without allocating pixels, calculateImageSize turns the longer side into
     * inSampleSize, and a second pass decodes for real. The target side is 400 on a 320 by 480
     * screen and 1000 on any other, so a 4000-pixel photo is sampled by 4 normally and by 10 on
     * that small screen.
     */
    public Bitmap resize_Image(String targetPath) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(targetPath, bmOptions);
        if (this.screenWidth == 320 && this.screenHeight == 480) {
            bmOptions.inSampleSize = calculateImageSize(bmOptions, 400);
            System.out.println("options.inSampleSize : iff" + bmOptions.inSampleSize);
        } else {
            bmOptions.inSampleSize = calculateImageSize(bmOptions, 1000);
            System.out.println("options.inSampleSize : else" + bmOptions.inSampleSize);
        }
        // Without switching this off, the second decode would again return null with no pixels.
        bmOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(targetPath, bmOptions);
    }

    /**
     * Loads the bitmaps off the main thread while the progress dialog spins, then shows the first
     * family. It writes outer activity fields and static Constants bitmaps that the addview
     * methods read, and onDestroy tries to cancel it if it has not finished.
     */
    public class Load_Images extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void... voids) {
            return loadImages();
        }

        public Void loadImages() {
            // The placeholder photo is scaled to a screenWidth square to line up with mainfront;
            // blurbitmap is derived from it below, so this step must come first.
            LoveAnims.this.defaultimage = BitmapFactory.decodeResource(getResources(), R.drawable.photo);
            LoveAnims.this.defaultimage = Bitmap.createScaledBitmap(LoveAnims.this.defaultimage, LoveAnims.this.screenWidth, LoveAnims.this.screenWidth, true);

            // All five flower backgrounds fill the square, 1080 by 1080 at screenWidth 1080.
            int bgSize = screenWidth;
            flowerBg = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg);
            flowerBg = Bitmap.createScaledBitmap(flowerBg, bgSize, bgSize, true);
            flowerBg1 = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg1);
            flowerBg1 = Bitmap.createScaledBitmap(flowerBg1, bgSize, bgSize, true);
            flowerBg2 = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg2);
            flowerBg2 = Bitmap.createScaledBitmap(flowerBg2, bgSize, bgSize, true);
            flowerBg3 = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg3);
            flowerBg3 = Bitmap.createScaledBitmap(flowerBg3, bgSize, bgSize, true);
            flowerBg4 = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg4);
            flowerBg4 = Bitmap.createScaledBitmap(flowerBg4, bgSize, bgSize, true);


            LoveAnims.this.blurbitmap = Constants.fastblur(LoveAnims.this.defaultimage, 10.0f, LoveAnims.this.getApplicationContext());
            // Rescaled to the screenWidth square so it lines up with defaultimage when both are
            // handed to the same view.
            LoveAnims.this.blurbitmap = Bitmap.createScaledBitmap(LoveAnims.this.blurbitmap, LoveAnims.this.screenWidth, LoveAnims.this.screenWidth, true);

            LoveAnims.this.letterBack = BitmapFactory.decodeResource(getResources(), R.drawable.letter_back);
            LoveAnims.this.letterFront = BitmapFactory.decodeResource(getResources(), R.drawable.letter_front);
            LoveAnims.this.letterCap = BitmapFactory.decodeResource(getResources(), R.drawable.letter_cap);
            // The three letter layers share one square size so they stack exactly.
            LoveAnims.this.letterBack = Bitmap.createScaledBitmap(letterBack, screenWidth, screenWidth, true);
            LoveAnims.this.letterFront = Bitmap.createScaledBitmap(letterFront, screenWidth, screenWidth, true);
            LoveAnims.this.letterCap = Bitmap.createScaledBitmap(letterCap, screenWidth, screenWidth, true);

            // Kept at its decoded size, unlike most bitmaps here.
            LoveAnims.this.leafBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);

            // At screenWidth 1080 each mask below is 540 square and each rose petal is
            // (int)(540/1.6) = 337 wide by (int)(1080/1.9) = 568 high.
            int rose_width = screenWidth / 2;

            flowerMask1 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask1);
            rosePetal1 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal1);
            flowerMask1 = Bitmap.createScaledBitmap(flowerMask1, rose_width, rose_width, true);
            rosePetal1 = Bitmap.createScaledBitmap(rosePetal1, (int) (flowerMask1.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask2 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mas2);
            rosePetal2 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal2);
            flowerMask2 = Bitmap.createScaledBitmap(flowerMask2, rose_width, rose_width, true);
            rosePetal2 = Bitmap.createScaledBitmap(rosePetal2, (int) (flowerMask2.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask3 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mas3);
            rosePetal3 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal3);
            flowerMask3 = Bitmap.createScaledBitmap(flowerMask3, rose_width, rose_width, true);
            rosePetal3 = Bitmap.createScaledBitmap(rosePetal3, (int) (flowerMask3.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask4 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask4);
            rosePetal4 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal4);
            flowerMask4 = Bitmap.createScaledBitmap(flowerMask4, rose_width, rose_width, true);
            rosePetal4 = Bitmap.createScaledBitmap(rosePetal4, (int) (flowerMask4.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask5 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask5);
            rosePetal5 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal5);
            flowerMask5 = Bitmap.createScaledBitmap(flowerMask5, rose_width, rose_width, true);
            rosePetal5 = Bitmap.createScaledBitmap(rosePetal5, (int) (flowerMask5.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask6 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask6);
            rosePetal6 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal6);
            flowerMask6 = Bitmap.createScaledBitmap(flowerMask6, rose_width, rose_width, true);
            // Uses flowerMask1's width, which equals flowerMask6's because every mask is scaled to
            // rose_width, so this petal matches the others.
            rosePetal6 = Bitmap.createScaledBitmap(rosePetal6, (int) (flowerMask1.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask7 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask7);
            rosePetal7 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal7);
            flowerMask7 = Bitmap.createScaledBitmap(flowerMask7, rose_width, rose_width, true);
            rosePetal7 = Bitmap.createScaledBitmap(rosePetal7, (int) (flowerMask7.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask8 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask8);
            rosePetal8 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal8);
            flowerMask8 = Bitmap.createScaledBitmap(flowerMask8, rose_width, rose_width, true);
            rosePetal8 = Bitmap.createScaledBitmap(rosePetal8, (int) (flowerMask8.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask9 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask9);
            rosePetal9 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal9);
            flowerMask9 = Bitmap.createScaledBitmap(flowerMask9, rose_width, rose_width, true);
            rosePetal9 = Bitmap.createScaledBitmap(rosePetal9, (int) (flowerMask9.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            flowerMask10 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask10);
            rosePetal10 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal10);
            flowerMask10 = Bitmap.createScaledBitmap(flowerMask10, rose_width, rose_width, true);
            rosePetal10 = Bitmap.createScaledBitmap(rosePetal10, (int) (flowerMask10.getWidth() / 1.6f), (int) (screenWidth / 1.9f), true);

            // Eight entries in a fixed order: leaf drawables at their decoded sizes, with a
            // generated 15-pixel circle, square and triangle at indexes 2 to 4.
            leafBitmaps = new ArrayList<>();

            leafBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.llovle_eaf1));
            leafBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.leaf3));
            leafBitmaps.add(createCircleBitmap(0xffea1028, 15, new Paint()));
            leafBitmaps.add(createSquareBitmap(0xff59f2e8, 15, new Paint()));
            leafBitmaps.add(createTriangleBitmap(0xff8acc0e, 15, new Paint()));
            leafBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.leaf3));
            leafBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.lovle_leaf2));
            leafBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.llovle_eaf1));

            LoveAnims.this.dip_arrow = BitmapFactory.decodeResource(getResources(), R.drawable.dip_arrow);

            LoveAnims.this.wide_heart = BitmapFactory.decodeResource(getResources(), R.drawable.heart_wide);
            // At screenWidth 1080 this is 744 by 635; heartBitmaps below is cut from it, so it
            // must be scaled first.
            LoveAnims.this.wide_heart = Bitmap.createScaledBitmap(LoveAnims.this.wide_heart, (int) (((float) LoveAnims.this.screenWidth) / 1.45f), (int) (((float) LoveAnims.this.screenWidth) / 1.7f), true);

            // Three left-hand slices of wide_heart at a quarter, half and three quarters of its
            // width: 186, 372 and 558 pixels at screenWidth 1080.
            LoveAnims.this.heartBitmaps = new ArrayList<>();
            LoveAnims.this.heartBitmaps.add(createHeartBitmap(0.25f));
            LoveAnims.this.heartBitmaps.add(createHeartBitmap(0.5f));
            LoveAnims.this.heartBitmaps.add(createHeartBitmap(0.75f));

            LoveAnims.this.heartOfArrow2 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_of_arrow2);
            // Two thirds of the width, 720 at screenWidth 1080; the masks and hearts below use the
            // same size.
            int heartSize = (int) (LoveAnims.this.screenWidth / 1.5f);
            LoveAnims.this.heartOfArrow2 = Bitmap.createScaledBitmap(LoveAnims.this.heartOfArrow2, heartSize, heartSize, true);

            LoveAnims.this.dolpin_mask = BitmapFactory.decodeResource(getResources(), R.drawable.dolphin_heart_mask);
            int maskSize = (int) (LoveAnims.this.screenWidth / 1.5f);
            LoveAnims.this.dolpin_mask = Bitmap.createScaledBitmap(LoveAnims.this.dolpin_mask, maskSize, maskSize, true);

            LoveAnims.this.sparkle2 = BitmapFactory.decodeResource(getResources(), R.drawable.gold_sparkle);
            LoveAnims.this.sparkle = BitmapFactory.decodeResource(getResources(), R.drawable.ss);
            // 5 percent of the width times 4, so 216 pixels square at screenWidth 1080.
            int sparkleSize = (int) (LoveAnims.this.screenWidth * 0.05f * 4.0f);
            LoveAnims.this.sparkle = Bitmap.createScaledBitmap(LoveAnims.this.sparkle, sparkleSize, sparkleSize, true);
            LoveAnims.this.shape3 = BitmapFactory.decodeResource(getResources(), R.drawable.love_bg4);
            LoveAnims.this.shape3 = Bitmap.createScaledBitmap(LoveAnims.this.shape3, LoveAnims.this.screenWidth, LoveAnims.this.screenWidth, true);

            // Decoded once and scaled twice: flowerpetalsec, a sixth of the width or 180 at 1080,
            // must be made from the full decode before flowerpetal is overwritten by its 54-pixel
            // copy, or the larger copy would be upscaled from 54 pixels.
            Constants.flowerpetal = BitmapFactory.decodeResource(LoveAnims.this.getResources(), R.drawable.heart_beat);
            LoveAnims.this.heart44_stroke = BitmapFactory.decodeResource(getResources(), R.drawable.heart_stroke);
            LoveAnims.this.heart44_stroke = Bitmap.createScaledBitmap(LoveAnims.this.heart44_stroke, (int) (((float) LoveAnims.this.screenWidth) / 6.0f), LoveAnims.this.screenWidth / 6, true);
            Constants.flowerpetalsec = Bitmap.createScaledBitmap(Constants.flowerpetal, (int) (((float) LoveAnims.this.screenWidth) / 6.0f), LoveAnims.this.screenWidth / 6, true);
            Constants.flowerpetal = Bitmap.createScaledBitmap(Constants.flowerpetal, (int) (((float) LoveAnims.this.screenWidth) * 0.05f), (int) (((float) LoveAnims.this.screenWidth) * 0.05f), true);

            LoveAnims.this.balloon = BitmapFactory.decodeResource(getResources(), R.drawable.love_ballon);
            // A tenth of the width, 108 pixels square at screenWidth 1080.
            int balloonSize = (int) (LoveAnims.this.screenWidth / 10.0f);
            LoveAnims.this.balloon = Bitmap.createScaledBitmap(LoveAnims.this.balloon, balloonSize, balloonSize, true);

            // The three anniversary flowers that addviewtolayout and addviewanniversary pick as
            // Constants.mflower, each 720 square at screenWidth 1080.
            Constants.flower1 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_beat);
            Constants.flower2 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_beat01);
            Constants.flower3 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_beat02);
            int flowerSize = (int) (LoveAnims.this.screenWidth / 1.5f);
            Constants.flower1 = Bitmap.createScaledBitmap(Constants.flower1, flowerSize, flowerSize, true);
            Constants.flower2 = Bitmap.createScaledBitmap(Constants.flower2, flowerSize, flowerSize, true);
            Constants.flower3 = Bitmap.createScaledBitmap(Constants.flower3, flowerSize, flowerSize, true);

            LoveAnims.this.arrow_heart = BitmapFactory.decodeResource(getResources(), R.drawable.heart_of_arrow);
            int arrowHeartSize = (int) (LoveAnims.this.screenWidth / 1.5f);
            LoveAnims.this.arrow_heart = Bitmap.createScaledBitmap(LoveAnims.this.arrow_heart, arrowHeartSize, arrowHeartSize, true);

            LoveAnims.this.mask_10 = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_mask_10);
            int mask10Size = (int) (LoveAnims.this.screenWidth / 1.5f);
            LoveAnims.this.mask_10 = Bitmap.createScaledBitmap(LoveAnims.this.mask_10, mask10Size, mask10Size, true);

            LoveAnims.this.heart_frame = BitmapFactory.decodeResource(getResources(), R.drawable.h_frame);
            LoveAnims.this.heart_frame = Bitmap.createScaledBitmap(LoveAnims.this.heart_frame, LoveAnims.this.screenWidth, LoveAnims.this.screenWidth, true);

            LoveAnims.this.bg10 = BitmapFactory.decodeResource(getResources(), R.drawable.h_frmae_bg);
            LoveAnims.this.bg10 = Bitmap.createScaledBitmap(LoveAnims.this.bg10, LoveAnims.this.screenWidth, LoveAnims.this.screenWidth, true);


            // Each of the eight frames becomes a 108-pixel square at screenWidth 1080 and is
            // appended after whatever bubbleBitmaps already holds; bubbleOffset rises from 100 to
            // 900.
            int FINAL_SIZE = screenWidth / 10;
            for (int imageId : bubbleFrameIds) {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), imageId);
                bubbleOffset += 100;
                bm = Bitmap.createScaledBitmap(bm, FINAL_SIZE, FINAL_SIZE, true);
                bubbleBitmaps.add(bm);
            }
            LoveAnims.this.mask9 = BitmapFactory.decodeResource(getResources(), R.drawable.lanthern_mask);
            LoveAnims.this.shapeframe9 = BitmapFactory.decodeResource(getResources(), R.drawable.lanthern);

            // (int)(1080/1.28) = 843 wide by 1080 high at screenWidth 1080; mask and frame share
            // that size.
            LoveAnims.this.mask9 = Bitmap.createScaledBitmap(LoveAnims.this.mask9, (int) (((double) LoveAnims.this.screenWidth) / 1.28d), LoveAnims.this.screenWidth, true);
            LoveAnims.this.shapeframe9 = Bitmap.createScaledBitmap(LoveAnims.this.shapeframe9, (int) (((double) LoveAnims.this.screenWidth) / 1.28d), LoveAnims.this.screenWidth, true);

            LoveAnims.this.heartStroke = BitmapFactory.decodeResource(getResources(), R.drawable.heart_stroke);
            LoveAnims.this.heartStroke = Bitmap.createScaledBitmap(LoveAnims.this.heartStroke, (int) (((float) LoveAnims.this.screenWidth) / 1.45f), (int) (((float) LoveAnims.this.screenWidth) / 1.7f), true);

            LoveAnims.this.petal = BitmapFactory.decodeResource(getResources(), R.drawable.petal);
            // Both petal variants are 225 pixels square at screenWidth 1080.
            LoveAnims.this.petal = Bitmap.createScaledBitmap(LoveAnims.this.petal, (int) (((double) LoveAnims.this.screenWidth) / 4.8d), (int) (((double) LoveAnims.this.screenWidth) / 4.8d), true);

            LoveAnims.this.petalb = BitmapFactory.decodeResource(getResources(), R.drawable.petalb);
            LoveAnims.this.petalb = Bitmap.createScaledBitmap(LoveAnims.this.petalb, (int) (((double) LoveAnims.this.screenWidth) / 4.8d), (int) (((double) LoveAnims.this.screenWidth) / 4.8d), true);

            // Cleared first so a repeated load does not leave duplicates; the six love images are
            // then each 270 square at screenWidth 1080.
            LoveAnims.this.loveBitmaps.clear();
            int imageId[] = {R.drawable.love_love1, R.drawable.love_love2, R.drawable.love_love3, R.drawable.love_love4,
                    R.drawable.love_love5, R.drawable.love_love6};
            for (int id : imageId) {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
                int mkCar_SIZE = screenWidth / 4;
                bm = Bitmap.createScaledBitmap(bm, mkCar_SIZE, mkCar_SIZE, true);
                loveBitmaps.add(bm);
            }

            return null;
        }

        /**
         * Runs on the thread that called execute, before any loading, so the spinner is already
         * visible while bitmaps decode.
         */
        public void onPreExecute() {
            super.onPreExecute();
            LoveAnims.this.progressbar.show();
            LoveAnims.this.loadImageView.startAnimation(LoveAnims.this.spinAnimation);
        }


        /**
         * Runs on the main thread after loading, so views may be touched; showing pager position 0
         * also reveals the love button row.
         */
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            LoveAnims.this.progressbar.dismiss();
            LoveAnims.this.addviewtolayout(0);
        }
    }

    /**
     * Shows the progress dialog, runs an empty background step, then closes the dialog and calls
     * onSaveComplete; saveImage runs on whichever thread calls it.
     */
    public class ProgressBar1 extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            super.onPreExecute();
            LoveAnims.this.progressbar.show();
        }

        protected Void doInBackground(Void... params) {
            return null;
        }

        /**
         * Resizes one chosen image and writes it as PNG bytes to a file. With useSelectedFile set,
         * selectedPath goes into finalBitmap2 and temf.jpg, and the flag is cleared so the next
         * call takes the other branch; otherwise photoPath goes into finalBitmap and mFileTemp.
         * Any exception, including one from a path that cannot be decoded and so yields a null
         * bitmap, is printed, and the method still returns null.
         */
        public Void saveImage() {
            try {
                ByteArrayInputStream byteArrayInputStream;
                FileOutputStream fout;
                if (LoveAnims.this.useSelectedFile) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        LoveAnims.this.mFileTemp2 = new File(Environment.getExternalStorageDirectory(), "temf.jpg");
                    } else {
                        LoveAnims.this.mFileTemp2 = new File(LoveAnims.this.getFilesDir(), "temf.jpg");
                    }
                    LoveAnims.this.useSelectedFile = false;
                    LoveAnims.finalBitmap2 = LoveAnims.this.resize_Image(LoveAnims.this.selectedPath);
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    // PNG is lossless, so quality 0 does not lower quality; the bytes are buffered
                    // in memory and then copied to the file.
                    LoveAnims.finalBitmap2.compress(Bitmap.CompressFormat.PNG, 0, bs);
                    byteArrayInputStream = new ByteArrayInputStream(bs.toByteArray());
                    fout = new FileOutputStream(LoveAnims.this.mFileTemp2);
                    LoveAnims.copyStream(byteArrayInputStream, fout);
                } else {
                    LoveAnims.finalBitmap = LoveAnims.this.resize_Image(LoveAnims.this.photoPath);
                    ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
                    LoveAnims.finalBitmap.compress(Bitmap.CompressFormat.PNG, 0, bs2);
                    byteArrayInputStream = new ByteArrayInputStream(bs2.toByteArray());
                    fout = new FileOutputStream(LoveAnims.this.mFileTemp);
                    LoveAnims.copyStream(byteArrayInputStream, fout);
                }
                fout.close();
                byteArrayInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread, so the dialog can be closed here before the hook is called.
         */
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            LoveAnims.this.progressbar.dismiss();
            onSaveComplete();
        }

        /**
         * Empty body; work to run after the save dialog closes belongs here or in an override.
         */
        public void onSaveComplete() {
        }
    }


    /**
     * Recycled bitmaps cannot be drawn again. Constants.flowerpetalsec is static and shared, so
     * nothing still holding it may draw it after this activity is destroyed. Constants.flower1 is
     * kept: the editor's heart-beat family may still draw it as Constants.mflower.
     */
    public void onDestroy() {
        super.onDestroy();
        // A Load_Images still decoding keeps its bitmaps, which the garbage collector frees; once
        // cancelled, it runs no onPostExecute on this destroyed activity.
        if (this.loadTask.cancel(false)) {
            return;
        }
        // recycleBitmap and recycleList skip null, so fields that hold nothing, such as ripples
        // and dolphins, pass through with no effect.
        recycleBitmap(petalb);
        recycleBitmap(petal);
        recycleBitmap(heartStroke);
        recycleBitmap(shapeframe9);
        recycleBitmap(mask9);
        recycleList(dolphins);
        recycleList(ripples);
        recycleList(bubbleBitmaps);
        recycleList(leafBitmaps);
        recycleBitmap(bg10);
        recycleBitmap(heart_frame);
        recycleBitmap(mask_10);
        recycleBitmap(arrow_heart);
        recycleBitmap(balloon);
        recycleBitmap(Constants.flowerpetalsec);
        recycleBitmap(heart44_stroke);
        recycleBitmap(shape3);
        recycleBitmap(sparkle);
        recycleBitmap(sparkle2);
        recycleBitmap(dolpin_mask);
        recycleBitmap(heartOfArrow2);
        recycleBitmap(wide_heart);
        recycleBitmap(defaultimage);
        recycleBitmap(flowerBg);
        recycleBitmap(rosePetal);
        recycleBitmap(flowerMask);
        recycleBitmap(leafBitmap);
        recycleBitmap(letterBack);
        recycleBitmap(letterFront);
        recycleBitmap(letterCap);
    }

    /**
     * Recycles each non-null entry but leaves it in the list, so the list then holds recycled
     * bitmaps that must not be drawn; a null list is ignored.
     */
    public void recycleList(ArrayList<Bitmap> bitmaps) {
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i) != null) {
                    bitmaps.get(i).recycle();
                }
            }
        }
    }

    /**
     * Frees one bitmap's pixels when it is non-null; after that any holder drawing it will fail,
     * so every holder must stop using it.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
