/*
 * One particle of a burst, starting at a point with a random direction and a speed scaled by size.
 * Each update moves it, slows it by 4 % and lowers its alpha by 5. The owner calls update and draw
 * every frame and can drop the particle once alpha reaches 0.
 */
package com.mirotix.love.love_Views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A small heart thrown out from a point: it slows down and fades until its alpha reaches 0.
 */
public class ExplosionParticle {
    private static final Random random = new Random();
    public float x, y;
    public float speedX, speedY;
    public int alpha = 255;
    private final Bitmap heart;

    public ExplosionParticle(int size, float x, float y, Bitmap heart) {
        this.x = x;
        this.y = y;
        this.heart = heart;
        double angle = random.nextDouble() * 2 * Math.PI;
        // For size 400 the speed is 4 to 14 px per update.
        float speed = size / 100f + random.nextFloat() * size / 40f;
        speedX = (float) Math.cos(angle) * speed;
        speedY = (float) Math.sin(angle) * speed;
    }

    public void draw(Canvas canvas, Paint paint) {
        // This sets alpha on the caller's shared paint and leaves it set.
        paint.setAlpha(alpha);
        // The heart is centred on x, y.
        canvas.drawBitmap(heart, x - heart.getWidth() / 2f, y - heart.getHeight() / 2f, paint);
    }

    public void update() {
        x += speedX;
        y += speedY;
        speedX *= 0.96f;
        speedY *= 0.96f;
        // Starting from 255, alpha reaches 0 after 51 updates and stays there.
        alpha = Math.max(0, alpha - 5);
    }
}
