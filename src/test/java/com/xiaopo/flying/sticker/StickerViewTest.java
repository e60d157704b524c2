package com.xiaopo.flying.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    public static void drag(android.view.View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void dragMovesTheTouchedStickerInsideWhenConstrainedAndLeavesNoMarkOnceDisabled() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 200, 200);
        Bitmap blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Sticker sticker = new DrawableSticker(blue);
        view.addSticker(sticker, "s");
        drag(view, 100, 100, 30, -60);
        assertEquals(120, sticker.x, 0);
        assertEquals(30, sticker.y, 0);
        assertTrue(painted(view) > 400);
        view.disable();
        assertEquals(400, painted(view));
        drag(view, 10, 190, 30, 0);
        assertEquals(120, sticker.x, 0);

        view.setConstrained(true);
        drag(view, 125, 35, 500, -500);
        assertEquals(180, sticker.x, 0);
        assertEquals(0, sticker.y, 0);
        view.setLocked(true);
        drag(view, 185, 5, -50, 50);
        assertEquals(180, sticker.x, 0);
    }

    @Test
    public void textStickerDrawsItsColourAndAnOutlineWhenStroked() {
        TextSticker text = new TextSticker(RuntimeEnvironment.getApplication());
        text.setText("Hi");
        text.setTextColor(Color.BLUE);
        text.resizeText();
        Bitmap plain = draw(text);
        assertTrue(count(plain, Color.BLUE) > 0);
        assertEquals(0, count(plain, Color.RED));
        text.setStrokeWidth(4);
        text.setStrokeColor(Color.RED);
        text.resizeText();
        Bitmap outlined = draw(text);
        assertTrue(count(outlined, Color.BLUE) > 0);
        assertTrue(count(outlined, Color.RED) > count(outlined, Color.BLUE) / 2);
    }

    private static int painted(StickerView view) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getWidth() * bitmap.getHeight() - count(bitmap, Color.TRANSPARENT);
    }

    private static Bitmap draw(Sticker sticker) {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }
}
