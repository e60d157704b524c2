/*
 * A falling petal that the owner moves with handleFalling and draws with drawLeaf each frame. It
 * starts in a random column, up to one square above the top, so petals enter at different times.
 * It falls at a fixed random speed and sways along a sine of an advancing phase.
 */
package com.mirotix.love.love_Views;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A petal falling across the square and swaying; once it has left the bottom it starts again
 * above the top.
 */
public class Love_Hear_Beat_BokeshFalling2 {
    private static final Random random = new Random();
    private final Bitmap petal;
    private final int size;
    public float x, y;
    private float speed;
    private float swing;

    public Love_Hear_Beat_BokeshFalling2(Bitmap petal, int size) {
        this.petal = petal;
        this.size = size;
        x = random.nextInt(Math.max(1, size));
        y = -random.nextInt(Math.max(1, size));
        // For size 400 the speed is 1 to 5 px per step.
        speed = 1 + random.nextFloat() * size / 100f;
        // A random starting phase keeps petals swaying out of step.
        swing = random.nextFloat() * 6.28f;
    }

    public void drawLeaf(Canvas canvas) {
        canvas.drawBitmap(petal, x, y, null);
    }

    public void handleFalling() {
        y += speed;
        swing += 0.05f;
        // The sway moves the petal at most 2 px per step.
        x += (float) Math.sin(swing) * 2;
        // Once the petal's top passes the bottom edge, it re-enters just above the top in a new
        // column.
        if (y > size) {
            y = -petal.getHeight();
            x = random.nextInt(Math.max(1, size));
        }
    }
}
