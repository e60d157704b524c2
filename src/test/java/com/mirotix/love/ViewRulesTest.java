/*
 * Robolectric checks of rules that single animation pieces keep. Heart-beat particles stay opaque
 * until the explosion starts, then fade and are removed. A falling petal wraps from the bottom to
 * above the top, and fastblur blurs into a new bitmap.
 */
package com.mirotix.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mirotix.Constants;
import com.mirotix.love.love_Views.ExplosionParticle;
import com.mirotix.love.love_Views.Love_Hear_Beat_BokeshFalling2;
import com.mirotix.love.love_Views.Love_HeartBeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the animation views rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void heartBeatParticlesFadeOutAndAreDropped() {
        Bitmap photo = solid(90, 90, Color.BLUE);
        Bitmap small = solid(6, 6, Color.RED);
        Love_HeartBeat view = new Love_HeartBeat(RuntimeEnvironment.getApplication(), 90, photo, photo, solid(60, 60, Color.RED), small, null, small);
        ExplosionParticle particle = view.explosionParticles.get(0);
        Canvas canvas = new Canvas(solid(90, 90, Color.BLACK));
        int frames = 0;
        // At most 400 frames are drawn, so a run that never empties the list still ends and then
        // fails the checks below.
        while (!view.explosionParticles.isEmpty() && frames < 400) {
            view.onDraw(canvas);
            frames++;
            // Before explosionStarted, the first particle must stay fully opaque.
            if (!view.explosionStarted) {
                assertEquals(255, particle.alpha);
            }
        }
        assertTrue(view.explosionStarted);
        assertTrue(view.explosionParticles.isEmpty());
        assertEquals(0, particle.alpha);
    }

    @Test
    public void fallingPetalComesRoundAboveTheTop() {
        Love_Hear_Beat_BokeshFalling2 petal = new Love_Hear_Beat_BokeshFalling2(solid(10, 10, Color.RED), 100);
        float before = petal.y;
        // Steps until y drops, which marks the wrap, or for 2000 steps; before then holds the last
        // y before the drop.
        for (int i = 0; i < 2000 && petal.y >= before; i++) {
            before = petal.y;
            petal.handleFalling();
        }
        // With height 100, the petal must pass 90 before coming round to a negative y.
        assertTrue(before > 90);
        assertTrue(petal.y < 0);
    }

    @Test
    public void fastblurSoftensAnEdge() {
        Bitmap edge = solid(40, 10, Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blurred = Constants.fastblur(edge, 4, RuntimeEnvironment.getApplication());
        // Pixels 19 and 20 sit on either side of the black-white edge. After a radius-4 blur both
        // are grey, and the left one is darker.
        int left = Color.red(blurred.getPixel(19, 5));
        int right = Color.red(blurred.getPixel(20, 5));
        assertTrue(left > 40 && left < right && right < 215);
        // Both ends are 19 pixels from the edge, beyond a radius-4 blur, and the source bitmap
        // must be left unchanged.
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
        assertEquals(Color.WHITE, blurred.getPixel(39, 5));
        assertEquals(Color.WHITE, edge.getPixel(20, 5));
    }
}
