/*
 * Animated frame source, structured like Flower_Petal. The constructor builds the heart-cut photo
 * and a rim cut from the arrow heart. reset restarts the balloons and frameCount. Each
 * getfinalimage call draws one frame into finalimage and advances frameCount. Drawing goes blur,
 * balloons, photo, rim, arrow, sparkles, then front overlay, so the balloons pass behind the
 * heart. Balloon positions change on every call, so frames must be requested in order.
 */
package com.mirotix.love.love_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

/**
 * The photo cut to a heart on the blurred photo, framed by the arrow heart; an arrow flies into
 * the heart, balloons rise from the bottom and sparkles twinkle. Each frame is composed into one
 * square bitmap.
 */
public class Love_heart_rops extends RecordedView {
    /**
     * The arrow lands after this many frames and stays put afterwards.
     */
    private static final int ARROW_FRAMES = 30;
    private static final int BALLOONS = 6;
    /**
     * A negative angle turns the right-pointing arrow counter-clockwise, so its tip points up and
     * to the right.
     */
    private static final float ARROW_ANGLE = -25f;
    /**
     * Sparkle centres, given as fractions of the square's side.
     */
    private static final float[][] SPARKLE_SPOTS = {{0.22f, 0.25f}, {0.78f, 0.3f}, {0.7f, 0.8f}};

    private final Bitmap arrow, balloon, sparkle, blur, heartphoto, heartrim;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Random random = new Random();
    private final float[] balloonX = new float[BALLOONS], balloonY = new float[BALLOONS], balloonSpeed = new float[BALLOONS];

    public Love_heart_rops(Context context, Bitmap dipArrow, Bitmap photo, int size, Bitmap heartOfArrow2, Bitmap heartOfArrow, Bitmap balloon, Bitmap sparkle, Bitmap blur) {
        super(context, size);
        this.balloon = balloon;
        this.sparkle = sparkle;
        this.blur = blur;
        // The arrow comes at its resource size; it is shrunk once to a little over half the square.
        int arrowWidth = Math.max(1, (int) (size * 0.55f));
        arrow = Bitmap.createScaledBitmap(dipArrow, arrowWidth, Math.max(1, arrowWidth * dipArrow.getHeight() / dipArrow.getWidth()), true);

        heartphoto = Flower_Petal.maskpip(photo, heartOfArrow2);

        // The arrow heart with a smaller heart cut out of it, so it frames the photo.
        heartrim = heartOfArrow.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(heartrim);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Matrix fit = new Matrix();
        // The inner heart fills 88 % of the outer one and is moved in by 6 % on each side (6 + 88
        // + 6 = 100), so the hole is centred.
        fit.postScale(0.88f * heartOfArrow.getWidth() / heartOfArrow2.getWidth(), 0.88f * heartOfArrow.getHeight() / heartOfArrow2.getHeight());
        fit.postTranslate(0.06f * heartOfArrow.getWidth(), 0.06f * heartOfArrow.getHeight());
        // DST_OUT clears the rim copy wherever the inner heart is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(heartOfArrow2, fit, maskPaint);
        reset();
    }

    @Override
    protected void reset() {
        frameCount = 0;
        for (int i = 0; i < BALLOONS; i++) {
            balloonX[i] = random.nextInt(Math.max(1, size - balloon.getWidth()));
            // Start heights run downward from half the side: for 480 px they are 240, 320, 400,
            // 480, 560 and 640, so the last two balloons begin below the bottom and appear later.
            balloonY[i] = size * (0.5f + i / (float) BALLOONS);
            // For 480 px the speed is 3 to 6 px per frame.
            balloonSpeed[i] = size / 160f + random.nextFloat() * size / 160f;
        }
    }

    @Override
    protected Bitmap getfinalimage() {
        Canvas canvas = new Canvas(finalimage);
        canvas.drawBitmap(blur, 0, 0, null);
        float centre = size / 2f;

        for (int i = 0; i < BALLOONS; i++) {
            float sway = (float) Math.sin(frameCount * 0.06 + i * 2) * size / 50f;
            canvas.drawBitmap(balloon, balloonX[i] + sway, balloonY[i], null);
            balloonY[i] -= balloonSpeed[i];
            if (balloonY[i] < -balloon.getHeight()) {
                balloonY[i] = size;
                balloonX[i] = random.nextInt(Math.max(1, size - balloon.getWidth()));
            }
        }

        canvas.drawBitmap(heartphoto, centre - heartphoto.getWidth() / 2f, centre - heartphoto.getHeight() / 2f, null);
        canvas.drawBitmap(heartrim, centre - heartrim.getWidth() / 2f, centre - heartrim.getHeight() / 2f, null);

        // The arrow flies in from the lower left until its tip is past the heart's centre.
        float t = Math.min(1f, frameCount / (float) ARROW_FRAMES);
        // Travel falls from the full side to 0 on an ease-out curve. At frame 15, t is 0.5, so
        // travel is a quarter of the side.
        float travel = (1 - t * (2 - t)) * size;
        double rad = Math.toRadians(ARROW_ANGLE);
        // Subtracting the cosine and sine of -25 degrees starts the tip to the left of and below
        // its resting point at (centre + 0.12 side, centre - 0.05 side).
        float tipX = centre + size * 0.12f - (float) Math.cos(rad) * travel;
        float tipY = centre - size * 0.05f - (float) Math.sin(rad) * travel;
        matrix.reset();
        // Moving the bitmap's right middle, which is the tip, to the origin makes the rotation and
        // placement apply to the tip.
        matrix.postTranslate(-arrow.getWidth(), -arrow.getHeight() / 2f);
        matrix.postRotate(ARROW_ANGLE);
        matrix.postTranslate(tipX, tipY);
        canvas.drawBitmap(arrow, matrix, paint);

        // Three sparkles round the heart, each fading and growing in its own rhythm.
        for (int i = 0; i < SPARKLE_SPOTS.length; i++) {
            // glow runs from 0 to 1, and both the alpha and a scale of 0.4 to 1 about the
            // sparkle's centre follow it.
            float glow = Math.abs((float) Math.sin(frameCount * 0.12 + i * 1.1));
            paint.setAlpha((int) (255 * glow));
            float s = 0.4f + 0.6f * glow;
            matrix.reset();
            matrix.postScale(s, s, sparkle.getWidth() / 2f, sparkle.getHeight() / 2f);
            matrix.postTranslate(SPARKLE_SPOTS[i][0] * size - sparkle.getWidth() / 2f, SPARKLE_SPOTS[i][1] * size - sparkle.getHeight() / 2f);
            canvas.drawBitmap(sparkle, matrix, paint);
        }
        // The paint is shared with the arrow, so its alpha is restored before the next frame draws
        // the arrow.
        paint.setAlpha(255);

        if (frontbitmap != null) {
            canvas.drawBitmap(frontbitmap, 0, 0, null);
        }
        frameCount++;
        return finalimage;
    }
}
