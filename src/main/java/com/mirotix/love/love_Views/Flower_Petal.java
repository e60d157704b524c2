/*
 * Animated frame source built in three stages. The constructor prepares the flower-cut photo and
 * the floaters. reset places the floaters and restarts frameCount. Each getfinalimage call draws
 * one frame into finalimage and advances frameCount. Drawing goes background, eight petals, the
 * flower photo over them, floaters, then the optional front overlay. Floater positions change on
 * every call, so frames must be requested in order.
 */
package com.mirotix.love.love_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.Random;

/**
 * The photo cut to a flower at the centre of the background, rose petals opening round it, and
 * leaves and bubbles floating up. Each frame is composed into one square bitmap.
 */
public class Flower_Petal extends RecordedView {
    /**
     * The petals are spread evenly, 360 / 8 = 45 degrees apart.
     */
    private static final int PETALS = 8;
    /**
     * The petals finish opening after this many frames, then only breathe.
     */
    private static final int OPEN_FRAMES = 45;

    private final Bitmap background, petal, maskimage;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Random random = new Random();
    // Floaters: the eight bubbles, then two leaves.
    private final ArrayList<Bitmap> floaters = new ArrayList<>();
    private float[] floatX, floatY, floatSpeed;

    public Flower_Petal(Context context, Bitmap photo, Bitmap background, int size, Bitmap flowerMask, Bitmap petal, Bitmap leaf, Bitmap mask, ArrayList<Bitmap> bubbles) {
        super(context, size);
        this.background = background;
        this.petal = petal;
        floaters.addAll(bubbles);
        // The leaf comes at its resource size; it is shrunk once to an eighth of the square.
        int leafWidth = Math.max(1, size / 8);
        // Height keeps the aspect ratio; size 480 gives a 60 px wide leaf.
        Bitmap smallLeaf = Bitmap.createScaledBitmap(leaf, leafWidth, Math.max(1, leafWidth * leaf.getHeight() / leaf.getWidth()), true);
        floaters.add(smallLeaf);
        floaters.add(smallLeaf);
        // A given mask is used directly as the finished flower image, and maskpip is skipped.
        if (mask != null) {
            maskimage = mask;
        } else {
            maskimage = maskpip(photo, flowerMask);
        }
        // This must run after floaters is filled, because reset sizes its arrays from that list.
        reset();
    }

    @Override
    protected void reset() {
        frameCount = 0;
        int n = floaters.size();
        floatX = new float[n];
        floatY = new float[n];
        floatSpeed = new float[n];
        for (int i = 0; i < n; i++) {
            // The left edge is random but keeps the floater inside the square.
            floatX[i] = random.nextInt(Math.max(1, size - floaters.get(i).getWidth()));
            // Starting heights are spread evenly: 10 floaters in 480 px start at 48, 96 and so on
            // up to 480.
            floatY[i] = size * (i + 1f) / n;
            // For 480 px the rise speed is 1.5 to 3.9 px per frame.
            floatSpeed[i] = size / 320f + random.nextFloat() * size / 200f;
        }
    }

    /** The photo scaled to the mask's size and kept only where the mask is opaque. */
    static Bitmap maskpip(Bitmap photo, Bitmap flowerMask) {
        Bitmap result = Bitmap.createBitmap(flowerMask.getWidth(), flowerMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Matrix fit = new Matrix();
        // The scale is per axis, so a photo of a different shape is stretched to fit the mask.
        fit.postScale(flowerMask.getWidth() / (float) photo.getWidth(), flowerMask.getHeight() / (float) photo.getHeight());
        canvas.drawBitmap(photo, fit, maskPaint);
        // DST_IN keeps the photo only where the mask has alpha, weighted by that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(flowerMask, 0, 0, maskPaint);
        return result;
    }

    @Override
    protected Bitmap getfinalimage() {
        Canvas canvas = new Canvas(finalimage);
        canvas.drawBitmap(background, 0, 0, null);
        float centre = size / 2f;

        // The petals turn out and grow from a bud, then keep breathing a little.
        float t = Math.min(1f, frameCount / (float) OPEN_FRAMES);
        // Ease-out curve: t = 0.5 gives open = 0.75.
        float open = t * (2 - t);
        // Scale grows from 0.2 to 0.95, then swings 4 % either way.
        float scale = (0.2f + 0.75f * open) * (1 + 0.04f * (float) Math.sin(frameCount * 0.15));
        for (int i = 0; i < PETALS; i++) {
            matrix.reset();
            // Moving the petal's bottom centre to the origin makes it scale and rotate about its
            // base, so it points outward from the centre.
            matrix.postTranslate(-petal.getWidth() / 2f, -petal.getHeight());
            matrix.postScale(scale, scale);
            // Each petal starts 60 degrees back and turns into place as open reaches 1.
            matrix.postRotate(i * 360f / PETALS - 60 * (1 - open));
            matrix.postTranslate(centre, centre);
            canvas.drawBitmap(petal, matrix, paint);
        }

        // Drawn after the petals so the photo covers their bases.
        canvas.drawBitmap(maskimage, centre - maskimage.getWidth() / 2f, centre - maskimage.getHeight() / 2f, null);

        for (int i = 0; i < floaters.size(); i++) {
            Bitmap floater = floaters.get(i);
            float sway = (float) Math.sin(frameCount * 0.05 + i) * size / 40f;
            canvas.drawBitmap(floater, floatX[i] + sway, floatY[i], null);
            floatY[i] -= floatSpeed[i];
            if (floatY[i] < -floater.getHeight()) {
                // Once a floater is fully above the top, it restarts at the bottom edge in a new
                // random column.
                floatY[i] = size;
                floatX[i] = random.nextInt(Math.max(1, size - floater.getWidth()));
            }
        }

        if (frontbitmap != null) {
            canvas.drawBitmap(frontbitmap, 0, 0, null);
        }
        // Incremented after drawing, so the first frame after reset uses 0.
        frameCount++;
        return finalimage;
    }
}
