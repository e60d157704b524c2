package com.mirotix.love.love_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.mirotix.Constants;
import com.mirotix.MyApplication;
import com.mirotix.love.interfaces.Interfaceclass;
import com.mirotix.videorecord.ScreenRecorder2;

import java.io.File;
import java.util.ArrayList;

public class Love_HeartBeat extends View {

    public Bitmap blurbitmap, finalimage, maskfinalbitmap, result, petal, heart_beat, heart;
    public Context context;
    public final Bitmap maskimage;
    public int size;
    public boolean videosave;
    public ScreenRecorder2 screen_recorder;
    public File file;
    public Bitmap frontbitmap;
    public String music_path;
    public int frameCount;


    public int FIXED_VAL = 2000;
    public Paint explosionPaint = new Paint();
    public float heartScale = 1.0f;
    public float heartScaleStep = 0.02f;  // Up-down scaling step
    public ArrayList<ExplosionParticle> explosionParticles = new ArrayList<>();


    public ArrayList<Love_Hear_Beat_BokeshFalling2> heartfall = new ArrayList<Love_Hear_Beat_BokeshFalling2>();
    public int pulseCount = 0;
    public boolean explosionStarted = false;
    public int fadeAlpha = 255;
    public Paint heartPaint = new Paint();


    public Love_HeartBeat(Context context, int size, Bitmap maskfinalbitmap, Bitmap blurbitmap, Bitmap heart_beat, Bitmap heart, Bitmap bitmap, Bitmap petal) {
        super(context);
        file = new File(Constants.birthday_creation, Constants.getVideoName());
        this.context = context;
        this.blurbitmap = blurbitmap;
        this.size = size;
        this.maskfinalbitmap = maskfinalbitmap;
        this.petal = petal;
        this.heart_beat = heart_beat;
        this.heart = heart;
        // Same size as heart_beat, so the mask lines up with the heart drawn at the same offset.
        result = Bitmap.createBitmap(heart_beat.getWidth(), heart_beat.getHeight(), Bitmap.Config.ARGB_8888);
        finalimage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);


        // Initialize particles (small hearts)
        for (int i = 0; i < 30; i++) {
            // Values passed here, e.g. heart width 600 and size 1080, give 300 and about 727.
            explosionParticles.add(new ExplosionParticle(size, heart_beat.getWidth() / 2.0f, size - (heart_beat.getWidth() / 1.7f), heart));
        }
        for (int i = 0; i < 30; i++) {
            heartfall.add(new Love_Hear_Beat_BokeshFalling2(this.petal, size));
        }

        // A supplied mask is used as is; otherwise one is built once from maskfinalbitmap, and it
        // stays fixed afterwards.
        if (bitmap != null) {
            this.maskimage = bitmap;
        } else {
            maskimage = maskpip();
        }

    }

    private Bitmap getfinalimage() {
        Canvas canvas = new Canvas(finalimage);
        // Every frame starts by drawing blurbitmap over the reused finalimage.
        canvas.drawBitmap(blurbitmap, 0, 0, null);

        if (explosionStarted) {
            for (int i = 0; i < heartfall.size(); i++) {
                heartfall.get(i).drawLeaf(canvas);
                heartfall.get(i).handleFalling();

            }
        }


        // Draw heart beat slightly enlarged behind the mask
        Matrix matrix = new Matrix();
        // Scaling about the heart's centre keeps the enlarged copy centred, and the same height/3
        // offset as the mask keeps both aligned.
        matrix.postScale(1.032f, 1.032f, heart_beat.getWidth() / 2, heart_beat.getHeight() / 2); // Scale the heart
        matrix.postTranslate(0, canvas.getHeight() / 3f);
        canvas.drawBitmap(heart_beat, matrix, null);


        // Drawn over the enlarged heart so only a thin rim of it shows around the mask.
        canvas.drawBitmap(maskimage, 0, canvas.getHeight() / 3f, null);

        if (!explosionStarted) {
            heartPaint.setAlpha(fadeAlpha);
            // Scale the heart for pump effect (both up and down)
            matrix.reset();
            matrix.postScale(heartScale, heartScale, heart_beat.getWidth() / 2, heart_beat.getHeight() / 2); // Scale the heart
            matrix.postTranslate(0, canvas.getHeight() / 3f);
            canvas.drawBitmap(heart_beat, matrix, heartPaint);

            // Scaling logic (up and down)
            if (pulseCount > 6) {  // Stop pumping after certain times
                if (heartScale > 0.1) {
                    heartScale -= 0.05f;
                } else {
                    explosionStarted = true;
                }
            } else {
                heartScale += heartScaleStep;
                // Starting at 1.0 with step 0.02, six frames reach about 1.12 and reverse the
                // direction, so the pump swings between roughly 1.0 and 1.1.
                if (heartScale > 1.1 || heartScale < 1.0) {
                    heartScaleStep *= -1;  // Reverse scaling direction
                    pulseCount++;
                }
            }
        }

        if (explosionStarted) {
            fadeAlpha -= 5;
            for (int i = 0; i < explosionParticles.size(); i++) {
                explosionParticles.get(i).draw(canvas, explosionPaint);
                explosionParticles.get(i).update();
            }
        }

        if (explosionParticles.size() > 0) {
            for (int i = 0; i < explosionParticles.size(); i++) {
                if (explosionParticles.get(i).alpha <= 0) {
                    explosionParticles.remove(i);
                }
            }
        }


        // Drawn last so the overlay covers every other layer.
        if (frontbitmap != null) {
            canvas.drawBitmap(frontbitmap, 0, 0, null);
        }

        frameCount += 1;
        return finalimage;

    }

    private Bitmap maskpip() {
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  // Initialize paint first
        paint.setAntiAlias(true);  // Enable anti-aliasing for smoother edges
        paint.setFilterBitmap(true);  // Apply bitmap filtering to reduce blockiness
        paint.setDither(true);  // Enable dithering to improve image quality


        // Create a Matrix to scale down the mask bitmap
        Matrix matrix = new Matrix();
        float scale = 0.7f; // Scale factor of the mask bitmap (smaller value means smaller image)

        // Apply scaling to the matrix
        matrix.postScale(scale, scale);

        // Draw the scaled maskfinalbitmap
        canvas.drawBitmap(maskfinalbitmap, matrix, paint);


        // Set Xfermode to clip to the heart shape in DST_IN mode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Draw heart_beat using DST_IN to keep the mask only where heart_beat is opaque
        canvas.drawBitmap(heart_beat, 0, 0, paint);

        // Reset Xfermode after drawing
        paint.setXfermode(null);

        return result;


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (videosave == false) {
            canvas.drawBitmap(getfinalimage(), 0, 0, null);
            // Invalidating from onDraw redraws continuously, which drives the preview animation.
            invalidate();
        } else {

            // Recording stops once frameCount reaches 650; the file is handed on and the counter
            // reset only when screen_recorder.finish() returns true.
            if (frameCount >= 650) {
                canvas.drawBitmap(getfinalimage(), 0, 0, null);
                if (screen_recorder.finish()) {
                    frameCount = 0;
                    ((Interfaceclass) context).onframecapture(file);

                }
                // No invalidate here, so this branch does not schedule another draw.
                return;
            } else {

                // getfinalimage() advances the animation and frameCount by one, once per recorded frame.
                Bitmap newframes = getfinalimage();
                canvas.drawBitmap(newframes, 0, 0, null);
                // Progress value from frameCount, e.g. frame 325 gives (325 / 650) * 100 = 50.
                int actualFrame = (int) ((frameCount / 650f) * 100);

                ((Interfaceclass) context).onframecapture(actualFrame);
                screen_recorder.recordBitmap(newframes);
                invalidate();

            }


        }
    }

    public void setblurbitmap(Bitmap bitmap) {
        blurbitmap = bitmap;
        invalidate();
    }

    public void setsavetrue(Bitmap frontbitmap, boolean videosaved) {
        this.frontbitmap = frontbitmap;
        videosave = videosaved;
        // Resets all animation state so the recording starts from the first pulse with fresh
        // particles and petals.
        frameCount = 0;
        heartScale = 1.0f;
        heartScaleStep = 0.02f;  // Up-down scaling step
        pulseCount = 0;
        explosionStarted = false;
        fadeAlpha = 255;
        explosionParticles.clear();

        // Initialize particles (small hearts)
        for (int i = 0; i < 30; i++) {
            explosionParticles.add(new ExplosionParticle(size, heart_beat.getWidth() / 2.0f, size - (heart_beat.getWidth() / 1.7f), heart));
        }
        heartfall.clear();
        for (int i = 0; i < 30; i++) {
            heartfall.add(new Love_Hear_Beat_BokeshFalling2(this.petal, size));
        }

        // When no music data is set, music_path keeps its earlier value, which is null on the
        // first call.
        if (MyApplication.getInstance().getMusicData() != null) {
            music_path = MyApplication.getInstance().getMusicData().track_data;
        }
        screen_recorder = new ScreenRecorder2(context, file, MyApplication.VIDEO_WIDTH, MyApplication.VIDEO_HEIGHT, 15.0f, FIXED_VAL);
        screen_recorder.mixure(music_path, 9 * 2);
        invalidate();
    }
}
