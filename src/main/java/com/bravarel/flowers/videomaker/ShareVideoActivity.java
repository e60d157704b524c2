/*
 * Shows a finished video, offers ways to share it, and clears scratch files left by the editor.
 * onResume reads the video path from the launching intent into videoUrl and starts playback. Each
 * share button hands that same path to MediaScannerConnection, and only once the scan reports a
 * content Uri does it build an ACTION_SEND intent, aimed either at one fixed package or at a
 * system chooser. onCreate sizes the preview, fills a three-column grid from three parallel
 * arrays, hides the ad area when offline, and empties the audio and filter image folders. onPause
 * saves videoUrl to shared data through MyUtils.
 */
package com.bravarel.flowers.videomaker;

import Video_related.Global;
import Video_related.MyUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirotix.Constants;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import universalvideoview.UniversalMediaController;
import universalvideoview.UniversalVideoView;

public class ShareVideoActivity extends AppCompatActivity {
    UniversalVideoView videoView;
    private NativeAd nativeAd;
    String savedVideoPath;
    TextView savedText,shareTitleText;
    RelativeLayout adLayout;
    TextView adAttribution;
    TextView adLoadingText;

    RelativeLayout previewLayout;

    private NativeAds natads;
    ImageView mailShare,youtubeShare,instaShare,whatsappShare,facebookShare,homeButton;
    Toolbar shareToolbar;
    ImageView toolbarBack;
    ScheduledExecutorService scheduledExecutor;
    /**
     * Parallel lists filled by initImageBitmaps in the same order, so index i in each list refers
     * to the same grid entry; the adapter receives all three.
     */
    private ArrayList<Integer> mImageUrls = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    private ArrayList<String> mLinkUrls = new ArrayList<>();
    /**
     * Store links matched by position to names and images; each of the three arrays holds eight
     * items, the count initImageBitmaps loops over.
     */
    String[] mNamesUrl = {"https://play.google.com/store/apps/details?id=com.example.anniversary.videomaker","https://play.google.com/store/apps/details?id=com.example.dj.photoeditor","https://play.google.com/store/apps/details?id=com.example.videoplayer",
                        "https://play.google.com/store/apps/details?id=com.example.girlfriend.photoeditor","https://play.google.com/store/apps/details?id=com.example.waterfall.photoeditor","https://play.google.com/store/apps/details?id=com.example.flag.lwp",
                        "https://play.google.com/store/apps/details?id=com.example.photoframes","https://play.google.com/store/apps/details?id=com.example.djnamemixer"};
    String[] names = {"Anniversary Video","DJ Photo","Video Player","GirlFriend Photo","Waterfall Photo",
                        "Love NameMaker","Indian Video","DJ NameMaker"};
    int[] images = {R.drawable.app1,R.drawable.app2,R.drawable.app3,R.drawable.app4,R.drawable.app5,R.drawable.app6,
            R.drawable.app7, R.drawable.app8};
    String appNameKey="app_name";
    String appPlayStoreLinkKey="app_play_store_link";
    String appIconLinkKey="app_icon_link";
    String versionNumberKey="version_number";
    String localPathForAppIconKey="local_path_for_app_icon";

    /**
     * Path of the video being shown and shared. It is set from the intent extra in onResume, so it
     * is null until the first resume, and every share listener reads it when clicked rather than
     * when registered.
     */
    public String videoUrl;
    /**
     * With eight entries, three columns give rows of 3, 3 and 2.
     */
    private int NUM_COLUMNS = 3;

    @Override
    public void onPause() {

        super.onPause();

        // Persists the current path under the key videoUrl on every pause; if onResume found no
        // extra, the value passed is null.
        MyUtils.saveSharedData(this, "videoUrl", videoUrl);
    }

    /**
     * Removes each entry directly inside the audios folder under "Flower Video Maker" on external
     * storage. It does not descend into subfolders, and File.delete on a non-empty folder returns
     * false without removing it; the audios folder itself is kept.
     */
    private void deleteAllAudio() {
        String strDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "Flower Video Maker" + File.separator + "audios" + File.separator;
        File fileOne = new File(strDirectory);
        // When the path is missing or is a plain file, nothing is deleted.
        if (fileOne.isDirectory()) {
            String[] files = fileOne.list();
            for (int i = 0; i < files.length; i++) {
                Log.e("Delete", "" +  i);
                File file=new File(fileOne, files[i]);
                if(file.exists()){
                    file.delete();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_video);

        videoView= findViewById(R.id.videoView);
        previewLayout=findViewById(R.id.videopreview);
        savedText=findViewById(R.id.textdisp);
        shareTitleText=findViewById(R.id.textdisp2);


        // Constants.textdisp picks the heading: 1 hides the share title and shows the saved
        // message, 2 hides the saved message and shows the share title, and any other value leaves
        // both views as the layout defines them.
        if(Constants.textdisp==1){
            shareTitleText.setVisibility(View.GONE);
            savedText.setText("Video Saved to My Videos");
        }else if(Constants.textdisp==2){
            savedText.setVisibility(View.GONE);
            shareTitleText.setText("Share Videos");
        }

        //getting the width of the device
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        //seting the width and height
        previewLayout.getLayoutParams().width = deviceWidth;
        // Height is width divided by 1.5, a 3:2 box; a 1080-pixel-wide screen gives 720 pixels.
        previewLayout.getLayoutParams().height=(int)(deviceWidth/1.5f);

        UniversalMediaController mediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        mediaController.show();

        // Fills the three lists and attaches the grid adapter before the ad and cleanup steps run.
        this.initImageBitmaps();
        adLayout  =   this.findViewById(R.id.add_layout);

        adAttribution = this.findViewById(R.id.adattrid);


        adLoadingText = this.findViewById(R.id.adload);

        FrameLayout frameLayout =
                findViewById(R.id.fl_adplaceholder);
        // With an active network, the loading text is hidden only when the shared native ad slot
        // has already loaded; with no network the whole ad area is hidden.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            if (SplashScreenActivity.nativeAdsList!=null && SplashScreenActivity.nativeAdsList.size() > 0) {

                // Uses index 2 of the list held in SplashScreenActivity's static field, reusing
                // that object instead of creating a new ad here.
                natads =  SplashScreenActivity.nativeAdsList.get(2);

                if(natads.isUnifiedNativeAppAdLoaded()==true) {
                    adLoadingText.setVisibility(View.GONE);
                }
                else{

                    networkInfo.isConnectedOrConnecting();
                }

            } else{

                networkInfo.isConnectedOrConnecting();
            }
        }
        else{

            adLayout.setVisibility(View.GONE);
        }


        // Each cleanup has its own try, so a failure while clearing filter images still lets the
        // audio folder be cleared.
        try {
            deleteAllFrame();
        }catch (Exception a){
            a.printStackTrace();
        }


        try {

            deleteAllAudio();
        }catch (Exception b){

            b.printStackTrace();
        }



        //set up toolbar onclick Listener
       shareToolbar=findViewById(R.id.share_toolbar);

        // The back arrow is looked up inside the toolbar view and acts like the system back key.
        toolbarBack=shareToolbar.findViewById(R.id.share_toolbar_back);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        //setting up the share icon buttons
        mailShare=findViewById(R.id.mailshare);
        youtubeShare=findViewById(R.id.youtubeshare);
        homeButton=findViewById(R.id.home_toolbar);
        whatsappShare=findViewById(R.id.whatsappshare);
        facebookShare=findViewById(R.id.fbshare);
        instaShare=findViewById(R.id.insta);
        // Checks that this button's fixed package is installed before scanning, so a missing app
        // gets a long toast at once; the scan callback then sends the video only to that package.
        instaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (appInstalledOrNot("com.instagram.android")){
                    // The scan yields a content Uri for the file path; the intent is built inside
                    // the callback because that Uri is not known earlier.
                    MediaScannerConnection.scanFile(ShareVideoActivity.this, new String[]{videoUrl}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("video/*");
                                    share.setPackage("com.instagram.android");
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    // Opens the receiving app's screen as its own entry in the
                                    // recents list.
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    try {
                                        startActivity(share);
                                    }
                                    catch (ActivityNotFoundException e) {
                                        Toast.makeText(ShareVideoActivity.this, "Instagram have not been installed.",   Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                }else {
                    Toast.makeText(getApplicationContext(),"Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
                }
            }
        });
        mailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No install check here: when the fixed package is absent, startActivity throws
                // ActivityNotFoundException and the catch shows a toast.
                MediaScannerConnection.scanFile(ShareVideoActivity.this, new String[]{videoUrl}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("video/*");
                                share.setPackage("com.google.android.gm");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                try {
                                    startActivity(share);
                                }
                                catch (ActivityNotFoundException e) {
                                    // The scanner answers on its own thread; a toast needs the main one.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ShareVideoActivity.this, "mail have not been installed.",   Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        });

            }
        });
        // Same flow as the mail button, aimed at a different fixed package, again relying on the
        // catch rather than an install check.
        youtubeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaScannerConnection.scanFile(ShareVideoActivity.this, new String[]{videoUrl}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("video/*");
                                share.setPackage("com.google.android.youtube");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                try {
                                    startActivity(share);
                                }
                                catch (ActivityNotFoundException e) {
                                    // The scanner answers on its own thread; a toast needs the main one.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ShareVideoActivity.this, "youtube have not been installed.",   Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        });

            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                // CLEAR_TOP closes the activities above an existing StartActivity instead of
                // stacking a new copy, and finish also removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        //Set the share button click listener
        findViewById(R.id.share_video).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Unlike the icon buttons, this goes through a chooser, so the user picks any app
                // that accepts video.
                shareVideo("examplestudio", videoUrl);
            }
        });
        facebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the button above it: install check first, then scan, then an
                // intent restricted to this one package.
                if (appInstalledOrNot("com.facebook.katana")){
                    MediaScannerConnection.scanFile(ShareVideoActivity.this, new String[]{videoUrl}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("video/*");
                                    share.setPackage("com.facebook.katana");
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    try {
                                        startActivity(share);
                                    }
                                    catch (ActivityNotFoundException e) {
                                        Toast.makeText(ShareVideoActivity.this, "facebook have not been installed.",   Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                }else {
                    Toast.makeText(getApplicationContext(),"Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                }
            }
        });
        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Install check, scan, then an intent restricted to this one package, as in the
                // two buttons above.
                if (appInstalledOrNot("com.whatsapp")){
                    MediaScannerConnection.scanFile(ShareVideoActivity.this, new String[]{videoUrl}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("video/*");
                                    share.setPackage("com.whatsapp");
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    try {
                                        startActivity(share);
                                    }
                                    catch (ActivityNotFoundException e) {
                                        Toast.makeText(ShareVideoActivity.this, "whatsapp have not been installed.",   Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                }else {
                    Toast.makeText(getApplicationContext(),"WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Asks PackageManager for the package's info and treats NameNotFoundException as not
     * installed. The returned info is discarded, so only whether the lookup succeeds decides the
     * result.
     */
    public boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            // throws PackageManager.NameNotFoundException when not installed
            app_installed = true; // when installed set variable "true"
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false; // if PackageManager.NameNotFoundException cause, set variable "false"
        }
        return app_installed; //return variable value
    }
    /**
     * Copies the three fixed arrays into the lists entry by entry, then builds the grid. The loop
     * bound of 8 matches the array lengths, so adding an entry means changing all three arrays and
     * this bound together.
     */
    private void initImageBitmaps() {


        for (int i = 0; i < 8; i++) {

            mImageUrls.add(images[i]);
            mNames.add(names[i]);
            mLinkUrls.add(mNamesUrl[i]);
        }


        initRecyclerView();
    }
    /**
     * Passes the lists to StaggeredRecycler in the order names, links, images, and lays the items
     * out in NUM_COLUMNS columns.
     */
    private void initRecyclerView() {

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        StaggeredRecycler adapter = new StaggeredRecycler(this, mNames, mLinkUrls,mImageUrls);

        recyclerView.setLayoutManager(new GridLayoutManager(this, NUM_COLUMNS));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Scans videoPath, then opens a system chooser with the returned Uri as the stream and the
     * scanned file path as both subject and title.
     */
    public void shareVideo(String title, String videoPath) {


        MediaScannerConnection.scanFile(ShareVideoActivity.this, new String[]{videoPath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, path);
                        shareIntent.putExtra(Intent.EXTRA_TITLE, path);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.str_share_this_video)));

                    }
                });
    }
    @Override
    public void onStart() {


        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }


    /**
     * Resets the filter image name and path in Global to empty strings, even when the folder does
     * not exist, then removes each entry directly inside the FilterImages folder.
     */
    private void deleteAllFrame(){
        Global.newFilterImageName="";
        Global.newFilterImagePath="";
        String filterImageDirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Flower Video Maker" + File.separator + "FilterImages" + File.separator;
        File dir=new File(filterImageDirPath);
        // Both checks must pass: a plain file at this path is left alone.
        if (dir.exists()){
            File fileOne = new File(filterImageDirPath);
            if (fileOne.isDirectory()) {
                String[] files = fileOne.list();
                for (int i = 0; i < files.length; i++) {
                    Log.e("Delete", "" +  i);
                    File file=new File(fileOne, files[i]);
                    if(file.exists()){
                        file.delete();
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // The extra is read on every resume, not only in onCreate, so coming back from a share
        // target sets the source and starts playback again. A missing or empty extra leaves the
        // player idle.
        Intent intent=getIntent();
        videoUrl=intent.getStringExtra("videoUrl");

        if(videoUrl!=null && !videoUrl.equals("")){

            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
