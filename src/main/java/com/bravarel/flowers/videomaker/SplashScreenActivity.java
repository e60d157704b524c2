/*
 * Runs the launch screen: a full-screen title drawn with a bitmap-textured font, and a progress
 * bar that counts to 100 and then opens StartActivity. Counting happens on a background thread
 * started 800 ms after onCreate; it posts each step to the main-thread handler and sleeps between
 * steps. The runnable that sees 100 navigates once, guarded by the navigated flag. While progress
 * is below 100, a HomeWatcher ends the process on home or recent-apps presses, and back is
 * ignored.
 */
package com.bravarel.flowers.videomaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import me.grantland.widget.AutofitTextView;

import com.mirotix.Constants;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity {


    private ImageView loadingImage;
    private HomeWatcher mHomeWatcher;
    /**
     * Cleared by the first posted step that sees progress at 100, so StartActivity starts and
     * finish runs only once, even if several queued runnables read 100.
     */
    boolean navigated=true;

    /**
     * Set by splashCountDownTimer: false on each 50 ms tick, true when its 45 000 ms run ends.
     */
    public static boolean timeCompleted;
    NativeAds nativeAdSlot1, nativeAdSlot2, nativeAdSlot3, nativeAdSlot4, nativeAdSlot5;
    public static int adCount = 0;
    public static final int NUMBER_OF_ADS = 5;
    private long milliseconds = 3000;
    private CountDownTimer countDownTimer;
    private Dialog adDialog;
    int sleepMillis;
    private TextView rocket_text;
    private TextView textview_percentage;
    AutofitTextView tv;
    DisplayMetrics m;
    private Bitmap ShadeBitmap;
    private BitmapShader shader;
    ImageView iv;
    public static CountDownTimer mCountDownTimer;
    public static AdRequest adRequest;
    public static InterstitialAd interstitial;
    /**
     * The counting thread increments this value and the main-thread runnables read it when they
     * run, so a runnable may display a later value than the one current when it was posted.
     */
    int progress = 0;
    public ProgressBar progressBar;
    public TextView progress_status;
    public Handler handler = new Handler();
    public static ArrayList<NativeAds> nativeAdsList;

    public AdLoader adLoader;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private CountDownTimer splashCountDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);


        // Resets the shared ad counter each time the splash screen is created.
        Constants.adsNumber=0;


        // created but not started here
        splashCountDownTimer = new CountDownTimer(45000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {

                timeCompleted = false;
            }

            @Override
            public void onFinish() {

                timeCompleted = true;
            }
        };

        // Published through the static field so other screens can reach the same timer object.
        mCountDownTimer = splashCountDownTimer;


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

        // Pause between steps: 100 steps at 40 ms take about 4 s online, and at 20 ms about 2 s
        // offline, plus the 800 ms delay before counting begins.
        if (ni != null && ni.isConnectedOrConnecting()) {
            sleepMillis = 40;

        } else {
            sleepMillis = 20;
        }


        m=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(m);
        Typeface type1 = Typeface.createFromAsset(this.getAssets(), "f1.ttf");
        this.tv =  findViewById(R.id.tv1);
        this.tv.setTypeface(type1);
        ShadeBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.bg14);
        // MIRROR tiling repeats the image flipped in both directions, so the texture covers text
        // wider or taller than the bitmap.
        shader=new BitmapShader(ShadeBitmap, Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tv.getPaint().setShader(shader);
        HomeWatcher watcher = new HomeWatcher(this);


        this.iv = findViewById(R.id.iv1);
        ViewGroup.LayoutParams IParams = this.iv.getLayoutParams();
        // The image height is 40% of the screen height; a 2000-pixel-tall screen gives 800 pixels.
        IParams.height = (int)(m.heightPixels*0.4);
        this.progressBar = this.findViewById(R.id.progressbar);
        this.progress_status = this.findViewById(R.id.progress_status);


        new Handler().postDelayed(new Runnable() {
            public void run() {

                new Thread(new Runnable() {
                    public void run() {

                        while (progress < 100) {
                            progress ++;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(progress);


                                    progress_status.setText(progress + " %");

                                    if(progress==100 && navigated) {
                                        navigated=false;
                                        startActivity(new Intent(SplashScreenActivity.this, StartActivity.class));
                                        finish();
                                    }
                                }
                            });


                            try {
                                //Just to display the progress slowly
                                Thread.sleep(sleepMillis);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }).start();
            }
        }, 800);



        // Presses end the process only while counting; once progress reaches 100 they are ignored.
        watcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {

                if(progress<100) {

                    System.exit(0);
                }

            }

            @Override
            public void onRecentAppPressed() {

                if(progress<100)
                {

                    System.exit(0);

                }

            }
        });
        watcher.startWatch();


    }


    /**
     * Empty body, so the back key does nothing and the screen can only be left by navigation, home
     * or recents.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Builds a non-cancelable dialog with a transparent window background and keeps references to
     * its text and image views; this method prepares it but does not show it.
     */
    private void adloading(){
        adDialog=new Dialog(this);
        //setting up no title

        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (adDialog.getWindow() != null) {
            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        }
        adDialog.setContentView(R.layout.ads_loading1);
        this.rocket_text =  adDialog.findViewById(R.id.rocket_text);
        this.loadingImage =  adDialog.findViewById(R.id.imageload);
        this.textview_percentage =  adDialog.findViewById(R.id.textview);
        adDialog.setCancelable(false);
    }

    /**
     * Adapts a ViewCompat unhandled-key listener to the platform interface by forwarding each call
     * and returning its result unchanged.
     */
    private static class OnUnhandledKeyEventListenerWrapper implements View.OnUnhandledKeyEventListener {
        private ViewCompat.OnUnhandledKeyEventListenerCompat mCompatListener;

        OnUnhandledKeyEventListenerWrapper(ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {
            mCompatListener = compatListener;
        }

        @Override
        public boolean onUnhandledKeyEvent(View v, KeyEvent event) {
            return mCompatListener.onUnhandledKeyEvent(v, event);
        }
    }
}
