/*
 * Robolectric tests of LoveAnims on a fixed 320×640 dp screen. They cover the storage permissions
 * it asks for, the first preview it builds once its images load, picking the third family, and
 * that closing the activity before loading completes leaves the preview empty.
 */
package com.mirotix.love;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bravarel.flowers.videomaker.R;
import com.bravarel.flowers.videomaker.Screenshots;
import com.mirotix.love.love_Activities.LoveAnims;
import com.mirotix.love.love_Views.Flower_Petal;
import com.mirotix.love.love_Views.Love_HeartBeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** LoveAnims loads its images, previews family 1 with the photo, and a tap on family 3 shows the heart beat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class LoveAnimsTest {

    @Test
    public void loadsPreviewsFamilyOneAndSwitchesToHeartBeat() throws Exception {
        LoveAnims anims = Robolectric.buildActivity(LoveAnims.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(anims).getLastRequestedPermission().requestedPermissions);
        ViewGroup preview = anims.findViewById(R.id.fallview2);
        // Images load in the background, so the test polls with real sleeps, for at most 20 s,
        // until the preview has a child.
        long end = System.currentTimeMillis() + 20000;
        while (preview.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View view = preview.getChildAt(0);
        assertTrue(view instanceof Flower_Petal);
        // Each draw composes the next frame, so two draws in a row must differ.
        Bitmap first = frame(view);
        Bitmap second = frame(view);
        assertFalse(first.sameAs(second));
        int teal = 0;
        for (int y = 0; y < second.getHeight(); y++) {
            for (int x = 0; x < second.getWidth(); x++) {
                int c = second.getPixel(x, y);
                // A pixel counts as teal when its summed channel distance from that colour is
                // under 30. More than a twentieth of the pixels must qualify, for example over
                // 4500 in a 300×300 frame.
                if (Math.abs(Color.red(c) - 0x1E) + Math.abs(Color.green(c) - 0x90) + Math.abs(Color.blue(c) - 0xA0) < 30) {
                    teal++;
                }
            }
        }
        assertTrue(teal > second.getWidth() * second.getHeight() / 20);
        Screenshots.save(anims, "loveanims-flower");

        // Child 2 of frames_layout is the third family's cell, and its first child's first child
        // is the image that takes the click.
        ViewGroup cell = (ViewGroup) ((ViewGroup) anims.findViewById(R.id.frames_layout)).getChildAt(2);
        ((ViewGroup) cell.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.getChildAt(0) instanceof Love_HeartBeat);
        assertEquals(Color.WHITE, ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void closedBeforeTheLoadedImagesArriveBuildsNoPreview() {
        // The paused executor holds every AsyncTask's background work until runAll(), which queues
        // onPostExecute on the main looper without running it.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        ActivityController<LoveAnims> controller = Robolectric.buildActivity(LoveAnims.class).setup();
        loader.runAll();
        // Closed (or rotated) after the decoding but before onPostExecute reaches the main thread.
        controller.destroy();
        // Idling now delivers the queued result to a destroyed activity, which must not add a
        // preview to mainfront.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.get().mainfront.getChildCount());
    }

    /**
     * The view must be laid out, because its current size sets the bitmap's size.
     */
    private static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
