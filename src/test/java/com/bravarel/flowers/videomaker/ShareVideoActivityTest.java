/*
 * Robolectric tests of ShareVideoActivity, opened with a videoUrl extra that points at a small
 * dummy file on external storage. A shadow replaces the media scanner so every share can be
 * checked to carry the scanned content uri. Installed packages, network state and activity
 * resolution are set per test to reach the installed, missing and offline paths.
 */
package com.bravarel.flowers.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import universalvideoview.UniversalMediaController;
import universalvideoview.UniversalVideoView;

/** The share screen: plays the saved video, shares it, lists more apps, goes home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareVideoActivityTest.ScannerShadow.class)
public class ShareVideoActivityTest {
    /**
     * An EXTRA_STREAM equal to this uri shows the share used the scanner's answer rather than the
     * raw file path.
     */
    static final Uri SCANNED = Uri.parse("content://media/external/video/media/7");

    /** Plays the device's media scanner: answers every scan with a content uri, from its own thread. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) throws InterruptedException {
            // The callback runs on another thread and is joined before scanFile returns, so it has
            // already run, off the main thread, when the activity's call returns. Only the first
            // path is answered.
            Thread scanner = new Thread(() -> callback.onScanCompleted(paths[0], SCANNED));
            scanner.start();
            scanner.join();
        }
    }

    /**
     * Writes 64 zero bytes and creates parent folders; the tests need the file to exist, not to
     * hold valid media.
     */
    private static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        return f;
    }

    private static ShareVideoActivity open(String videoUrl) {
        Intent intent = new Intent().putExtra("videoUrl", videoUrl);
        ShareVideoActivity activity = Robolectric.buildActivity(ShareVideoActivity.class, intent).setup().get();
        // setup() runs create, start and resume; idling then runs whatever those steps posted to
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void playsSharesAndGoesHome() throws Exception {
        // Opening the screen must delete the audio and frame files, as the checks after open()
        // show.
        File audio = file("Flower Video Maker/audios/music.m4a");
        File frame = file("Flower Video Maker/FilterImages/frame1.png");
        String video = file("Flower Video Maker/My Videos/love.mp4").getAbsolutePath();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package that the whatsappshare button targets turns its click into a
        // started intent instead of the toast seen in the next test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);

        ShareVideoActivity activity = open(video);
        Screenshots.save(activity, "share-video");
        assertFalse(audio.exists());
        assertFalse(frame.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adload).getVisibility());

        UniversalVideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals(video, shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        UniversalMediaController controller = activity.findViewById(R.id.media_controller);
        // The controller's first child is its play/pause button. Its label names the action a
        // click would take, Pause while playing.
        Button button = (Button) controller.getChildAt(0);
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals("Pause", button.getText().toString());
        button.performClick();
        assertFalse(videoView.isPlaying());
        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertTrue(videoView.isPlaying());

        activity.findViewById(R.id.whatsappshare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("video/*", share.getType());
        assertEquals(SCANNED, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // share_video wraps the same send intent in a chooser instead of naming a package.
        activity.findViewById(R.id.share_video).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent wrapped = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, wrapped.getAction());
        assertEquals("video/*", wrapped.getType());
        assertEquals(SCANNED, wrapped.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.home_toolbar).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // onPause is called by hand so the test can check that pausing stores videoUrl in the
        // default preferences.
        activity.onPause();
        assertEquals(video, PreferenceManager.getDefaultSharedPreferences(activity).getString("videoUrl", null));
    }

    @Test
    public void missingAppsShowTheirToastsAndNoNetworkHidesTheAdArea() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the ad area is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShareVideoActivity activity = open(file("love.mp4").getAbsolutePath());
        assertEquals(View.GONE, activity.findViewById(R.id.add_layout).getVisibility());

        activity.findViewById(R.id.whatsappshare).performClick();
        assertEquals("WhatsApp is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fbshare).performClick();
        assertEquals("Facebook is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        // Neither missing app led to a started activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // From here, startActivity throws when nothing resolves the intent, which is how the mail
        // and youtube buttons reach their toasts.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.mailshare).performClick();
        // Idling after each click lets work posted by the click run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mail have not been installed.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.youtubeshare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("youtube have not been installed.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tileThreeOpensItsStoreLink() throws Exception {
        ShareVideoActivity activity = open(file("love.mp4").getAbsolutePath());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // There are eight tiles and position 2 is the third; findViewByPosition can return it only
        // because setup laid the grid out.
        assertEquals(8, grid.getAdapter().getItemCount());
        View tile = grid.getLayoutManager().findViewByPosition(2);
        assertEquals("Video Player", ((TextView) tile.findViewById(R.id.name_widget)).getText().toString());
        tile.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videoplayer", open.getDataString());
    }
}
