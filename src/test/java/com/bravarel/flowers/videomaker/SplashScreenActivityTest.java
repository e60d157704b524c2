/*
 * Robolectric tests of the start-up path: the splash screen's progress run and its single start of
 * StartActivity, StartActivity's start button, and how HomeWatcher turns close-system-dialog
 * broadcasts into listener calls.
 */
package com.bravarel.flowers.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mirotix.love.love_Activities.LoveAnims;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's start: the splash runs to 100 % and opens the home screen, whose button opens LoveAnims. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void splashRunsToHundredAndOpensHomeOnce() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Screenshots.save(splash, "1-splash");
        // Back is ignored while the splash runs.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // The looper clock is advanced first. Progress is then polled with real sleeps, for at
        // most 20 s of wall time, idling each time so updates posted from outside the looper get
        // applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        long end = System.currentTimeMillis() + 20000;
        while (splash.progressBar.getProgress() < 100 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last pause and idle let the step after 100 finish the activity and start the next one.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, splash.progressBar.getProgress());
        assertEquals("100 %", splash.progress_status.getText().toString());
        Screenshots.save(splash, "2-splash-100");
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // A second started activity would mean the home screen was opened twice.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The started intent is reused to build the home screen as the splash would open it.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, home).setup().get();
        Screenshots.save(start, "3-home");
        start.findViewById(R.id.start_button).performClick();
        assertEquals(LoveAnims.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeWatcherCallsTheListenerForHomeAndRecents() {
        final List<String> calls = new ArrayList<>();
        HomeWatcher watcher = new HomeWatcher(RuntimeEnvironment.getApplication());
        watcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                calls.add("home");
            }

            @Override
            public void onRecentAppPressed() {
                calls.add("recents");
            }
        });
        watcher.startWatch();
        // Each reason goes out as its own broadcast: homekey should call onHomePressed, recentapps
        // should call onRecentAppPressed, and assist should call nothing.
        for (String reason : new String[]{"homekey", "recentapps", "assist"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        // Broadcasts are delivered through the main looper, so the test idles before reading
        // calls.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("home", "recents"), calls);
    }
}
