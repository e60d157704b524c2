/*
 * Runs an editing screen that turns one picture into an animated, square scene. On create it
 * scales the picture from LoveAnims.finalBitmap to a screen-width square, blurs a copy, starts the
 * first bundled ringtone looping, and builds one of three animated views into mainfront, chosen by
 * Constants.pager_postion. The bottom buttons set click, and passActivity maps click to a child
 * screen and request code; onActivityResult applies the sticker, text, image, flower or track that
 * comes back and rebuilds the scene. Save snapshots total_video_view, gives the snapshot to the
 * active animated view through setsavetrue and shows a progress dialog. The Interfaceclass
 * callbacks then show the percentage and, on the first finished file only, scan the video and open
 * the share screen.
 */
package com.mirotix.love.love_Activities;

import android.app.Dialog;
import android.content.Intent;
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
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bravarel.flowers.videomaker.R;
import com.mirotix.Constants;
import com.mirotix.CropActivity;
import com.mirotix.MyApplication;
import com.mirotix.Ringtone;
import com.mirotix.RingtoneHelper;
import com.mirotix.SDcard_music_list_activity2;
import com.mirotix.Text_Activity2;
import com.mirotix.love.interfaces.Interfaceclass;
import com.mirotix.love.love_Views.Flower_Petal;
import com.mirotix.love.love_Views.Love_HeartBeat;
import com.mirotix.love.love_Views.Love_heart_rops;
import com.bravarel.flowers.videomaker.ShareVideoActivity;
import com.mirotix.slideshow.video_maker.data.MusicData;
import com.mirotix.videorecord.ScreenRecorder2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stickers.Resource_Class;

/**
 * Listens for clicks on its own buttons and implements Interfaceclass so the animated views can
 * report capture progress and the finished video file back to it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, Interfaceclass
{


    /**
     * Copied from Constants.pager_postion in onCreate. The value plus one selects the scene both
     * in addPipView and in the save handler: 1 is flower petals, 2 heart ropes and 3 heartbeat.
     */
    public int pagerPosition;
    /**
     * The user picture at screenWidth by height. A crop result replaces it with the unscaled
     * cropped image.
     */
    public Bitmap currentBitmap;
    public int FIXED_VAL = 2000;
    /**
     * Default shared preferences, set in onCreate before addPipView can reach changedSharedPref1.
     */
    public SharedPreferences prefs;
    public ArrayList array;
    public File video_file;
    public boolean video_created;
    /**
     * Tag passed with every image sticker that addSticker adds.
     */
    public String STICKER_SYMBOL = "stickerSymbol";
    /**
     * Built in onCreate by loadDialogWithPercentage and shown when saving, so it must exist before
     * the save button can be used.
     */
    public Dialog progressDialog;
    public TextView rocket_text;
    public ImageView progressImage;
    /**
     * Both adloading and loadDialogWithPercentage assign this field and rocket_text. Because the
     * progress dialog is built second in onCreate, percentage and status text go to the progress
     * dialog.
     */
    public TextView textview_percentage;
    /**
     * Display width in pixels. Nearly every bitmap size in this class is a fraction of it.
     */
    public int screenWidth;
    public File file;
    public boolean secondary;
    public float prevX;
    /**
     * Only the view that matches pagerPosition is built by addPipView. The save handler calls
     * setsavetrue on that same view, so these fields stay null for the other scenes.
     */
    public Flower_Petal flowerPetalView;
    /**
     * The picture as a screenWidth square, passed to every animated view.
     */
    public Bitmap defaultimage;
    public Love_heart_rops heartRopsView;
    /**
     * Copy of defaultimage blurred with radius 5 and rescaled to a screenWidth square.
     */
    public Bitmap blurbitmap;
    public int frame;
    public StickerView stickerView;
    public ScreenRecorder2 screen_recorder;
    /**
     * Created with the activity. createAudio sets its source once, and restartMusic releases it
     * and puts a new player in its place.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public RelativeLayout mainfront;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public boolean save;
    /**
     * Bundled tracks listed by RingtoneHelper. createAudio indexes into this list.
     */
    public List<Ringtone> ringtones;
    public LinearLayout textButton, galleryButton, audioButton, stickerButton, animbtn;
    public CardView saveButton;
    /**
     * Becomes true once createAudio or restartMusic has started a track.
     */
    public boolean audioadded;
    private RelativeLayout btnvew;
    public String music_path;
    public String audiopath;
    public RelativeLayout total_video_view;
    public TextView stickerText, audioText, textLabel, galleryText, save_text, titleText;
    /**
     * Action code read by passActivity: 2 sticker, 3 text, 4 audio, 5 animated flower, 901 back.
     * The default of 0 only plays the transition.
     */
    public int click;
    public MyApplication application;
    /**
     * Overwritten with screenWidth in onCreate, so the captured frame and the picture are square.
     */
    public int height;
    private RelativeLayout animvew;
    /**
     * Request code chosen in passActivity for the screen it launches next.
     */
    private int requestCode;
    private Intent intent;
    private Love_HeartBeat heartBeatView;
    private long milliseconds = 3000;
    private CountDownTimer countDownTimer;
    private Dialog adDialog;
    private ImageView adLoadImage;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    public static Bitmap maskbitmap2;
    /**
     * Static so other screens can read it. A crop result sets it to the newly cropped image.
     */
    public static Bitmap finalBitmap;


    /**
     * Reads settings stored as strings and parses them. Defaults above Lollipop are density 90,
     * weight 5, size 45 and wind 1; on older devices they are 90, 10, 30 and 4. A stored value
     * that is not a number throws NumberFormatException. addPipView only reaches this when
     * pagerPosition + 1 is outside 1 to 3.
     */
    private void changedSharedPref1() {
        int den;
        float weight;
        int size;
        String wind;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

             den = Integer.parseInt(prefs.getString("density", "90"));
             weight = Float.parseFloat(prefs.getString("snowWeight", "5"));
             size = Integer.parseInt(prefs.getString("snowSize", "45"));
             wind = prefs.getString("wind", "1");
        } else {

             den = Integer.parseInt(prefs.getString("density", "90"));
             weight = Float.parseFloat(prefs.getString("snowWeight", "10"));
             size = Integer.parseInt(prefs.getString("snowSize", "30"));
             wind = prefs.getString("wind", "4");
        }

        // updaterate defaults to 1 and useForeGround to false. Both pass straight into init1.
        init1(den, weight, size, Integer.parseInt(wind), Integer.parseInt(prefs.getString("updaterate", "1")), prefs.getBoolean( "useForeGround", false));
    }


    /**
     * Prints the received settings, then resets prevX to 0 and empties array. The parameters are
     * not stored.
     */
    private void init1(int den, float weight, int size, int wind, int updaterate, boolean useForeGround) {

        System.out.println("jjj  " + den + " "+ weight + "    "  + size + "  " + wind + "   " + updaterate + " " + useForeGround);

        prevX = 0;
        // Reuses the list when it exists and creates it otherwise, so array is always empty
        // afterwards.
        if (array != null) {
            array.clear();
        }else {
            array = new ArrayList();
        }

    }

    /**
     * The output width is the source width times scale, truncated, e.g. 1080 x 0.5 = 540; the
     * height is unchanged. scale must give a width of at least 1, or createBitmap throws.
     * Drawing into a fresh transparent canvas with DST_IN leaves it transparent, so what shows is
     * the source drawn plainly at the origin, cut at the new width.
     */
    public Bitmap createMaskedBitmap(float scale, Bitmap bitmap) {
        // With a scale of 1 on a 1080x1080 source, this allocates 1080x1080. A scale of 0.5 gives
        // 540x1080.
        Bitmap mask = Bitmap.createBitmap((int) (bitmap.getWidth() * scale), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(Bitmap.createBitmap((int) (bitmap.getWidth() * scale), bitmap.getHeight(), Bitmap.Config.ARGB_8888), 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return mask;
    }

    /**
     * Clears mainfront and adds one animated view, chosen by pagerPosition + 1. Case 3 builds the
     * heartbeat view. Case 1 builds flower petals for sub-pages 0 to 9, and any other sub-page
     * falls through to heart ropes, as does case 2. Any other position only resets state through
     * changedSharedPref1 and leaves mainfront empty. It reads screenWidth, defaultimage and
     * blurbitmap, so those must be set first; onCreate and several activity results call it.
     */
    public void addPipView() {
        Bitmap flower;
        Bitmap background;
        Bitmap leaf;
        Bitmap mask_bmp;
        Bitmap petal;
        Bitmap petal_bmp;
        Bitmap arrow_heart_bmp, bottom_bmp, balloon_bmp, arrow_dip_bitmap, ss_bmp;
        // Each call constructs a new view, so removing the old one first keeps a single scene
        // attached.
        mainfront.removeAllViews();
        switch (pagerPosition + 1)
        {
            case 3:
                if (Constants.clickbtn == 1) {
                    flower = Constants.mflower;
                } else {
                    flower = Constants.mflower;
                }
                // Scales the flower to two thirds of the width, a 720 square on a 1080 screen.
                Bitmap flower_bmp = Bitmap.createScaledBitmap(flower, (int) (((float) screenWidth) / 1.5f), (int) (((float) screenWidth) / 1.5f), true);
                // Scales the 720 copy down to a sixth of the width: 1080 / 6.0 = 180 for the width
                // and 1080 / 6 = 180 for the height.
                Bitmap flower_bmp2 = Bitmap.createScaledBitmap(flower_bmp, (int) (((float) screenWidth) / 6.0f), screenWidth / 6, true);
                if (Constants.clickbtn == 1) {
                    // heart_beat_opacity returns a 720 square, the size of the flower. The small
                    // flower is 5% of the width, 54 at 1080. When clickbtn is 1 the mask comes
                    // from Constants.maskbmp; otherwise it comes from masking_class.maskbitmap.
                    heartBeatView = new Love_HeartBeat(this, screenWidth, defaultimage, blurbitmap, heart_beat_opacity(defaultimage, flower_bmp), Bitmap.createScaledBitmap(flower_bmp, (int) (((float) screenWidth) * 0.05f), (int) (((float) screenWidth) * 0.05f), true), Constants.maskbmp, flower_bmp2);
                } else {
                    heartBeatView = new Love_HeartBeat(this, screenWidth, defaultimage, blurbitmap, heart_beat_opacity(defaultimage, flower_bmp), Bitmap.createScaledBitmap(flower_bmp, (int) (((float) screenWidth) * 0.05f), (int) (((float) screenWidth) * 0.05f), true), masking_class.maskbitmap, flower_bmp2);
                }
                mainfront.addView(heartBeatView);
                return;
            case 1:
                // Sub-pages 0 to 9 differ only in their resources. The backgrounds cycle through
                // the five flower_bg images, while each sub-page has its own mask and petal. All
                // of them share the same sizes.
                if (Constants.subpager_postion == 0) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask1);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal1);
                    // At 1080 the mask becomes a 540 square.
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    // The petal is 540 / 1.6 = 337 wide (from 337.5) and 1080 / 1.9 = 568 high
                    // (from 568.4).
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 1) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg1);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mas2);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal2);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 2) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg2);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mas3);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal3);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 3) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg3);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask4);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal4);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 4) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg4);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask5);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal5);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 5) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask6);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal6);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 6) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg1);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask7);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal7);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 7) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg2);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask8);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal8);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 8) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg3);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask9);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal9);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else if (Constants.subpager_postion == 9) {
                    background = BitmapFactory.decodeResource(getResources(), R.drawable.flower_bg4);
                    background = Bitmap.createScaledBitmap(background, screenWidth, screenWidth, true);
                    leaf = BitmapFactory.decodeResource(getResources(), R.drawable.love_leaf);
                    mask_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_flower_mask10);
                    petal = BitmapFactory.decodeResource(getResources(), R.drawable.lovle_rose_petal10);
                    mask_bmp = Bitmap.createScaledBitmap(mask_bmp, screenWidth / 2, screenWidth / 2, true);
                    petal_bmp = Bitmap.createScaledBitmap(petal, (int) (((float) mask_bmp.getWidth()) / 1.6f), (int) (((float) screenWidth) / 1.9f), true);
                } else {
                    // any other sub-page shows the heart rope animation below
                    break;
                }
                // Also receives the eight small bfl bitmaps from getFlowerBitmaps and
                // masking_class.maskbitmap as a second mask.
                flowerPetalView = new Flower_Petal(this, defaultimage, background, screenWidth, mask_bmp, petal_bmp, leaf, masking_class.maskbitmap, getFlowerBitmaps());
                mainfront.addView(flowerPetalView);
                System.out.println("called..........33333333333333.......+ " + mainfront.getWidth());
                return;
            // Breaks out to the heart rope construction below, which the unmatched sub-pages also
            // reach.
            case 2:
                break;
            default:
                // Returns without adding a view, so mainfront stays empty for this position.
                changedSharedPref1();
                return;
        }
        // The dip arrow stays at its decoded size. The two heart bitmaps become 720 squares at
        // 1080, the balloon 108 (a tenth) and ss 1080 * 0.05 * 4 = 216.
        arrow_dip_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dip_arrow);
        bottom_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.heart_of_arrow2);
        bottom_bmp = Bitmap.createScaledBitmap(bottom_bmp, (int) (((float) screenWidth) / 1.5f), (int) (((float) screenWidth) / 1.5f), true);
        arrow_heart_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.heart_of_arrow);
        arrow_heart_bmp = Bitmap.createScaledBitmap(arrow_heart_bmp, (int) (((float) screenWidth) / 1.5f), (int) (((float) screenWidth) / 1.5f), true);
        balloon_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.love_ballon);
        balloon_bmp = Bitmap.createScaledBitmap(balloon_bmp, (int) (((float) screenWidth) / 10.0f), (int) (((float) screenWidth) / 10.0f), true);
        ss_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ss);
        ss_bmp = Bitmap.createScaledBitmap(ss_bmp, (int) (((float) screenWidth) * 0.05f * 4.0f), (int) (((float) screenWidth) * 0.05f * 4.0f), true);
        heartRopsView = new Love_heart_rops(this, arrow_dip_bitmap, defaultimage, screenWidth, bottom_bmp, arrow_heart_bmp, balloon_bmp, ss_bmp, blurbitmap);
        mainfront.addView(heartRopsView);
    }


    /**
     * The result takes mask's size. bitmap is drawn at the origin, and the DST_IN pass keeps it
     * only where mask is opaque, scaled by mask's alpha. mask is then drawn normally at alpha 250
     * over the result. With a null bitmap the DST_IN pass has nothing to keep, so the result is
     * the mask alone at alpha 250.
     */
    public static Bitmap heart_beat_opacity(Bitmap bitmap, Bitmap mask) {
        Bitmap blended = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blended);
        Paint blendingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blendingPaint.setAntiAlias(true);
        blendingPaint.setFilterBitmap(true);
        blendingPaint.setDither(true);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, blendingPaint);
        }
        blendingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, blendingPaint);
        blendingPaint.setXfermode(null);
        blendingPaint.setAlpha(250);
        canvas.drawBitmap(mask, 0, 0, blendingPaint);
        return blended;
    }

    /**
     * Decodes the eight bfl petal images, each scaled to a square a tenth of the width (108 at
     * 1080).
     */
    public ArrayList<Bitmap> getFlowerBitmaps() {
        int[] petalRes = {R.drawable.bfl1, R.drawable.bfl2, R.drawable.bfl3, R.drawable.bfl4, R.drawable.bfl5, R.drawable.bfl6, R.drawable.bfl7, R.drawable.bfl8};

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < petalRes.length; i++) {
            // decodeResource returns the full-size image, which is then scaled down.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), petalRes[i]);
            // A screenWidth below 10 gives a size of 0, and createScaledBitmap throws
            // IllegalArgumentException.
            bitmaps.add(Bitmap.createScaledBitmap(bitmap, screenWidth / 10, screenWidth / 10, true));
        }
        return bitmaps;
    }

    /**
     * Copies assets/ringtones/ plus the file name of ringtones[pos] to temp1.mp4 in the temp audio
     * folder, registers the path with the application and plays it looping on mediaPlayer. The
     * list lookup comes before the try, so an invalid pos throws instead of returning false. Any
     * failure inside the try returns false, including setDataSource on a player that already has a
     * source, which raises IllegalStateException.
     */
    public boolean createAudio(int pos) {
        // mkdirs ignores whether the folder already exists. Any leftover temp1.mp4 is removed
        // before the copy.
        Constants.TEMP_DIRECTORY_AUDIO.mkdirs();
        File audiof = new File(Constants.TEMP_DIRECTORY_AUDIO, "temp1.mp4");
        if (audiof.exists()) {
            Constants.deleteFile(audiof);
        }
        String ringtoneName = "ringtones/" + this.ringtones.get(pos).getAudioFilename();
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream inputStream = getAssets().open(ringtoneName);
             FileOutputStream output = new FileOutputStream(audiof)) {
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read reports the end of the asset.
            while (true) {
                int length = inputStream.read(buffer);
                if (length <= 0) {
                    break;
                }
                output.write(buffer, 0, length);
            }
            // The path is registered with the application before playback, so a later restartMusic
            // can find MusicData even without a track picked from the list.
            MyApplication.getInstance().createMusicData(audiof.toString());
            this.mediaPlayer.setDataSource(audiof.toString());
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            // Looping is set after start, so the track repeats for as long as the editor stays
            // open.
            this.mediaPlayer.setLooping(true);
            this.audioadded = true;
            System.out.println("cbksdfbvfdjbf        1111111111     " +audiof.toString());
            this.secondary = true;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fills a circle centred in a size square with radius half of size; size 100 gives centre (50,
     * 50) and radius 50. The caller's paint keeps the new colour afterwards.
     */
    public Bitmap createCircleBitmap(int color, int size, Paint paint) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        float fSize = size / 2.0f;
        canvas.drawCircle(fSize, fSize, fSize, paint);
        return bitmap;
    }

    /**
     * The closed path covers the whole bitmap, so the paint's style decides between a filled
     * square and an outline.
     */
    public Bitmap createSquareBitmap(int color, int size, Paint paint) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.lineTo((float) size, 0.0f);
        path.lineTo((float) size, (float) size);
        path.lineTo(0.0f, (float) size);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * Draws a triangle from the top-left corner to (size, offset) and (offset, size), symmetric
     * about the diagonal.
     */
    public Bitmap createTriangleBitmap(int color, int size, Paint paint) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        Path path = new Path();
        float fSize = (float) size;
        // offset is size times the tangent of the constant; for size 100 it is about 26.8.
        float offset = ((float) Math.tan(0.26179939560137916d)) * fSize;
        path.moveTo(0.0f, 0.0f);
        path.lineTo(fSize, offset);
        path.lineTo(offset, fSize);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * Unlocks and disables the sticker view. Every button action except the gallery pick and the
     * start of save calls this first. The save animation calls it before the snapshot, and a tap
     * on total_video_view calls it too.
     */
    public void disableall() {
        if (this.stickerView != null) {
            this.stickerView.setLocked(false);
            this.stickerView.disable();
        }
    }

    /**
     * Keeps bitmap1 only where bitmap2 is opaque. The result takes bitmap2's size, and any part of
     * bitmap1 beyond it is cut off.
     */
    public Bitmap draw(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // bitmap1 is drawn plainly as the destination. DST_IN with bitmap2 then keeps only the
        // parts under bitmap2's opaque pixels.
        canvas.drawBitmap(bitmap1, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return bmOverlay;
    }

    /**
     * Decoded stickers are wrapped as DrawableSticker. The view is unlocked both before and after
     * adding, so the new sticker stays editable.
     */
    public void addSticker(Bitmap bitmap) {
        this.stickerView.setLocked(false);
        this.stickerView.addSticker(new DrawableSticker(bitmap), STICKER_SYMBOL);
        this.stickerView.setLocked(false);
    }

    /**
     * Opens ShareVideoActivity on videoFile and finishes this screen, so back does not return to
     * the editor. progress is reset to 0 for the next render.
     */
    public void openShareScreen(File videoFile) {
        this.file = videoFile;
        Intent intent = new Intent(this, ShareVideoActivity.class);
        // Also passes the absolute video path under the extra key videoUrl.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoUrl", this.file.getAbsolutePath());
        startActivity(intent);
        MyApplication.progress = 0;
        finish();
    }



    /**
     * Builds a dialog with no title, a transparent window and ads_loading1 as its content, and
     * makes it impossible to cancel. It points rocket_text and textview_percentage at its views,
     * but onCreate calls loadDialogWithPercentage next, which takes those fields over.
     */
    private void adloading() {
        this.adDialog = new Dialog(this);
        this.adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.adDialog.getWindow() != null) {
            this.adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.adDialog.setContentView(R.layout.ads_loading1);
        this.rocket_text = this.adDialog.findViewById(R.id.rocket_text);
        this.adLoadImage = this.adDialog.findViewById(R.id.imageload);
        this.textview_percentage = this.adDialog.findViewById(R.id.textview);
        this.adDialog.setCancelable(false);
    }


    /**
     * Builds the progress dialog from lv_rocket_loading. It cannot be cancelled, so back does not
     * close it while frames are being created. onframecapture writes into textview_percentage,
     * which this method sets last.
     */
    public void loadDialogWithPercentage() {
        this.progressDialog = new Dialog(this);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.progressDialog.getWindow() != null) {
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.progressDialog.setContentView(R.layout.lv_rocket_loading);
        this.rocket_text = this.progressDialog.findViewById(R.id.rocket_text);
        this.progressImage = this.progressDialog.findViewById(R.id.imageload);
        this.textview_percentage = this.progressDialog.findViewById(R.id.textview);
        this.progressDialog.setCancelable(false);
    }


    /**
     * Request codes come from passActivity and the gallery button: 101 music list, 700 image pick,
     * 201 crop, 304 text, 333 sticker, 335 animated flower. 561 rebuilds the view. Several blocks
     * ignore the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs whatever the result code, so leaving the music list still rebuilds the player from
        // the current MusicData.
        if (requestCode == 101) {
            System.out.println("cbksdfbvfdjbf    onActivityREsult" );
            restartMusic();
        }
        // Needs a returned intent but ignores the result code. The picked Uri goes to
        // CropActivity, and its result comes back as 201.
        if (requestCode == 700 && intent != null) {
            Uri uri = intent.getData();
            Intent cropintent = new Intent(this, CropActivity.class);
            cropintent.setData(uri);
            startActivityForResult(cropintent, 201);
        }
        if (requestCode == 201 && resultCode == RESULT_OK) {
            System.out.println("galleria....");
            // Reads the static croppedImage; if it is null, the scaling below throws
            // NullPointerException.
            currentBitmap = CropActivity.croppedImage;
            finalBitmap = currentBitmap;
            defaultimage = currentBitmap;
            // Rescales the crop to a screenWidth square and rebuilds the blur the same way
            // onCreate does, then rebuilds the scene with the new picture.
            defaultimage = Bitmap.createScaledBitmap(defaultimage, screenWidth, screenWidth, true);
            blurbitmap = Constants.fastblur(defaultimage, 5.0f, getApplicationContext());
            blurbitmap = Bitmap.createScaledBitmap(blurbitmap, screenWidth, screenWidth, true);
            addPipView();
        }
        if (requestCode == 561) {
            try {
                addPipView();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Image Not Found", Toast.LENGTH_SHORT).show();
            }
        }
        // Adds a sticker only when the returned extras carry Constants.textview as true. Styling
        // is copied from the static Text_Activity2.mainText, and a shader takes precedence over a
        // shadow.
        if (requestCode == 304 && intent != null && resultCode == RESULT_OK && intent.getExtras().getBoolean(Constants.textview, false)) {
            TextSticker sticker = new TextSticker(this);
            sticker.setText(Text_Activity2.mainText.getText());
            if (Text_Activity2.mainText.getPaint().getShader() != null) {
                sticker.setLinearShader(Text_Activity2.mainText.getPaint().getShader());
            } else if (Text_Activity2.mainText.getShadowRadius() != 0.0f) {
                sticker.setShadowLayer(Text_Activity2.mainText.getShadowRadius(), Text_Activity2.mainText.getShadowDx(), Text_Activity2.mainText.getShadowDy(), Text_Activity2.mainText.getShadowColor());
            }
            sticker.setStrokeWidth(Text_Activity2.mainText.getStrokeWidth());
            sticker.setStrokeColor(Text_Activity2.mainText.getStrokeColor());
            sticker.setTextColor(Text_Activity2.mainText.getColor());
            sticker.setTypeface(Text_Activity2.mainText.getTypeface());
            this.stickerView.setConstrained(true);
            // The alpha is set on the whole sticker view, so every sticker takes the alpha of the
            // last text added.
            this.stickerView.setAlpha(Text_Activity2.mainText.getAlpha());
            sticker.resizeText();
            this.stickerView.addSticker(sticker, Constants.textview);
            this.stickerView.setLocked(false);
        }
        if (requestCode == 333 && resultCode == RESULT_OK) {
            // The index from sticker_position, defaulting to 0, points into Resource_Class.hb.
            Resource_Class.allstickers = Resource_Class.hb;
            addSticker(BitmapFactory.decodeResource(getResources(), Resource_Class.allstickers[intent.getIntExtra("sticker_position", 0)]));
        }

        if (requestCode == 335 && resultCode == RESULT_OK) {
            // Replaces Constants.mflower, which the heartbeat case of addPipView reads, and then
            // rebuilds the scene.
            Constants.mflower = BitmapFactory.decodeResource(getResources(), Resource_Class.animhb[intent.getIntExtra("sticker_position", 0)]);
            addPipView();
        }
        // A result for request code 0 closes this screen.
        if (requestCode == 0) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 901 makes passActivity finish the activity instead of launching a screen.
        click = 901;
        passActivity();
    }

    @Override
    public void onClick(View v) {
        // Most buttons turn off sticker editing, hide animvew and set click. The break then
        // reaches passActivity after the switch. Gallery and save return early and handle their
        // own flow.
        switch (v.getId()) {
            case R.id.change_anim_img:
                disableall();
                animvew.setVisibility(View.GONE);
                click = 5;
                break;
            case R.id.text_stickers:
                disableall();
                animvew.setVisibility(View.GONE);
                click = 3;
                break;
            case R.id.change_gal_img:
                disableall();
                animvew.setVisibility(View.GONE);
                try {
                    // If no app handles ACTION_PICK, startActivityForResult throws
                    // ActivityNotFoundException. The catch falls back to a GET_CONTENT chooser;
                    // both routes use code 700.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 700);
                    return;
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 700);
                    return;
                }
            case R.id.sticker_button:
                disableall();
                animvew.setVisibility(View.GONE);
                click = 2;
                break;
            case R.id.save_select2:
                animvew.setVisibility(View.GONE);
                // The save work runs only when the bounce animation on the tapped button ends.
                Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lv_bounce_anim);
                zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MainActivity.this.disableall();
                        // Copies the drawing cache of total_video_view, which holds the picture
                        // and stickers, scales it to screenWidth by height and then turns the
                        // cache off.
                        MainActivity.this.total_video_view.setDrawingCacheEnabled(true);
                        Bitmap bmp = Bitmap.createBitmap(MainActivity.this.total_video_view.getDrawingCache());
                        bmp = Bitmap.createScaledBitmap(bmp, MainActivity.this.screenWidth, MainActivity.this.height, true);
                        MainActivity.this.total_video_view.setDrawingCacheEnabled(false);
                        // Music stops before frame capture begins.
                        MainActivity.this.mediaPlayer.stop();
                        // Hands the snapshot to the view built for this pagerPosition. Positions
                        // outside 1 to 3 hand it to no view.
                        switch (MainActivity.this.pagerPosition + 1) {
                            case 1:
                                MainActivity.this.flowerPetalView.setsavetrue(bmp, true);
                                break;
                            case 2:
                                MainActivity.this.heartRopsView.setsavetrue(bmp, true);
                                break;
                            case 3:
                                MainActivity.this.heartBeatView.setsavetrue(bmp, true);
                                break;
                        }
                        // Shows the progress dialog with a spinning image. onframecapture then
                        // replaces the percentage text as frames are captured.
                        MainActivity.this.progressDialog.show();
                        Animation rotateAnimation = AnimationUtils.loadAnimation(MainActivity.this.getApplicationContext(), R.anim.lv_rotation);
                        if (MainActivity.this.progressImage != null) {
                            MainActivity.this.progressImage.startAnimation(rotateAnimation);
                        }
                        MainActivity.this.rocket_text.setText("Creating Frames");
                    }
                });
                v.startAnimation(zoomAnimation);
                return;
            case R.id.audio_button:
                disableall();
                animvew.setVisibility(View.GONE);
                click = 4;
                // Clears the previous audio path before the music list opens.
                audiopath = null;
                break;
            default:
                // Any other view id does nothing.
                return;
        }
        passActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_activity_main_222);

        // prefs must be set before addPipView can reach changedSharedPref1.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mainfront = findViewById(R.id.mainfront);
        application = MyApplication.getInstance();
        new File(Constants.birthday_creation, Constants.getVideoName());
        ringtones = RingtoneHelper.getAllRingtones(this);
        // Only widthPixels is kept; height is overwritten right after, so a 1080-wide screen gives
        // a 1080x1080 scene.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        height = screenWidth;
        animvew = findViewById(R.id.animvew);
        btnvew = findViewById(R.id.botto1);



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        adloading();


        Animation top_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lv_slide_down);
        Animation bottomup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lv_slide_up);
        LinearLayout optionlay = findViewById(R.id.options_lay);
        titleText = findViewById(R.id.title_text);
        galleryButton = findViewById(R.id.change_gal_img);
         animbtn = findViewById(R.id.change_anim_img);
        textButton = findViewById(R.id.text_stickers);
        stickerButton = findViewById(R.id.sticker_button);
        audioButton = findViewById(R.id.audio_button);
        saveButton = findViewById(R.id.save_select2);
        galleryText = findViewById(R.id.gallery_text);
        textLabel = findViewById(R.id.text_text);
        audioText = findViewById(R.id.audio_text);
        stickerText = findViewById(R.id.sticker_text);
        save_text = findViewById(R.id.save_text);
        Typeface regularFont =  Typeface.createFromAsset(getAssets(), "f2.ttf");
        titleText.setTypeface(regularFont);
        galleryText.setTypeface(regularFont);
        textLabel.setTypeface(regularFont);
        audioText.setTypeface(regularFont);
        stickerText.setTypeface(regularFont);
        // LoveAnims.finalBitmap must be set before this screen starts, or the scaling throws.
        currentBitmap = Bitmap.createScaledBitmap(LoveAnims.finalBitmap, screenWidth, height, true);
        defaultimage = currentBitmap;
        defaultimage = Bitmap.createScaledBitmap(LoveAnims.finalBitmap, screenWidth, height, true);
        // Blurs with radius 5, then rescales to a screenWidth square to match defaultimage.
        blurbitmap = Constants.fastblur(defaultimage, 5.0f, getApplicationContext());
        blurbitmap = Bitmap.createScaledBitmap(blurbitmap, screenWidth, screenWidth, true);

        // The animated flower button is shown only when Constants.click is non-zero.
        if (Constants.click == 0) {
            animbtn.setVisibility(View.GONE);
        } else {
            animbtn.setVisibility(View.VISIBLE);
        }
        // Starts the first bundled ringtone. A false result is ignored and the screen opens
        // without music.
        createAudio(0);
        // Runs after adloading, so the shared text fields end up pointing at the progress dialog.
        loadDialogWithPercentage();

        stickerView = findViewById(R.id.sticker_view);
        stickerView.setLocked(false);
        stickerView.setEditInterface(new StickerView.EditInterface() {
            @Override
            public void onEdit(boolean status, Sticker sticker) {
            }
        });

        ImageView frame_view = findViewById(R.id.frame_view);
        // Must be set before addPipView at the end of this method.
        pagerPosition = Constants.pager_postion;
        saveButton.setOnClickListener(this);

        galleryButton.setOnClickListener(this);
        animbtn.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);

        audioButton.setOnClickListener(this);

        RelativeLayout.LayoutParams relSettings = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        // Centres a screenWidth square in its parent.
        relSettings.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mainfront.setLayoutParams(relSettings);
        total_video_view = findViewById(R.id.total_video_view);

        // Tapping the scene background turns off sticker editing.
        total_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.disableall();
            }
        });


        // Runs last, once screenWidth, the bitmaps, pagerPosition and mainfront's square layout
        // are all in place.
        addPipView();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a playing player, so the track can resume at the same point.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the player whenever it is not playing when the screen returns.
        if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
        }
    }


    @Override
    public void onframecapture(int precentage) {
        // The null check covers a callback that arrives before loadDialogWithPercentage has run.
        if (this.textview_percentage != null) {
            this.textview_percentage.setText(precentage + "%");
        }
    }

    @Override
    public void onframecapture(File videoFile) {
        // video_file is updated on every call, but the scan and the share screen happen only on
        // the first.
        this.video_file = videoFile;
        if (!this.video_created) {
            // Adds the file to the media store as video/mp4 without waiting for a callback.
            MediaScannerConnection.scanFile(this, new String[]{videoFile.getAbsolutePath()}, new String[]{"video/mp4"}, null);
            this.video_created = true;
            openShareScreen(videoFile);
        }
    }

    /**
     * Maps click to a launch: 2 opens the sticker picker on hb with code 333, 3 the text editor
     * with 304, 5 the picker on animhb with 335, and 4 the music list with 101. 901 finishes the
     * activity, and any other value only plays the transition. The shared static sticker list and
     * title are set before launching.
     */
    public void passActivity() {
        int i = this.click;
        Log.d("internt: "+requestCode, "values is: "+ i);
        if (i == 2) {
            Constants.stickername = "Stickers";
            Resource_Class.allstickers = Resource_Class.hb;
            this.intent = new Intent(getApplicationContext(), Select_Sticker.class);
            this.requestCode = 333;
        } else if (i == 3) {
            this.intent = new Intent(this, Text_Activity2.class);
            this.requestCode = 304;
        } else if (i == 5) {
            Constants.stickername = "Animation Flowers";
            Resource_Class.allstickers = Resource_Class.animhb;
            this.intent = new Intent(getApplicationContext(), Select_Sticker.class);
            this.requestCode = 335;
            Log.d("internt:1 "+this.intent, "values is:1 "+ this.requestCode);
        } else if (i != 4) {
            Log.d("internt1111: "+this.requestCode, "values is111: "+ i);
            if (i == 901) {
                Log.d("internt222: "+this.requestCode, "values is222: "+ i);
                finish();
            }
            overridePendingTransition( R.anim.lv_layout_left,  R.anim.lv_right_out);
            return;
        } else {
            this.intent = new Intent(this, SDcard_music_list_activity2.class);
            this.requestCode = 101;
        }
        // The intent and requestCode fields keep the last launch. The result comes back to
        // onActivityResult under that code.
        startActivityForResult(this.intent, this.requestCode);
        overridePendingTransition( R.anim.lv_layout_left,  R.anim.lv_right_out);
    }

    /**
     * Switches playback to the track in the application's MusicData, releasing the old player and
     * building a new one each time. With no MusicData the current player stays paused. Errors are
     * printed, and audioadded is left as it was.
     */
    public void restartMusic() {
        // The flag is set on the application even when no MusicData exists.
        application.isFromSdCardAudio = true;
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        MusicData musicData1 = application.getMusicData();
        System.out.println("cbksdfbvfdjbf        222222222     " +musicData1);

        if (musicData1 != null) {

            System.out.println("cbksdfbvfdjbf        33333333333     " + musicData1.track_data);
            System.out.println("bchdbjhcsd        22222 " + musicData1.track_data);

            try {
                // The old player is released before a new one is built, because one player cannot
                // take a new source in its current state.
                this.mediaPlayer.release();
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setDataSource(musicData1.track_data);
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                this.mediaPlayer.setLooping(true);
                this.audioadded = true;

            } catch (Exception e) {
                System.out.println("cbksdfbvfdjbf        exception     " +e);
                e.printStackTrace();
            }
        }
    }

}
