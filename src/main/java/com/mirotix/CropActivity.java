/*
 * Crop screen that decodes the image at the launching intent's URI and shows it with everything
 * outside the largest centred square dimmed. The done button hands that square back through the
 * static croppedImage and finishes with RESULT_OK. The caller reads croppedImage after RESULT_OK,
 * because nothing is put in the result intent. An unreadable image shows a toast and closes the
 * screen with no result set.
 */
package com.mirotix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravarel.flowers.videomaker.R;

import java.io.InputStream;

/**
 * Shows the picked image (intent data) with the centred square it keeps. Done sets croppedImage
 * to that square and returns RESULT_OK; back cancels.
 */
public class CropActivity extends AppCompatActivity {
    /**
     * Static hand-off to the caller; it holds the last crop until the next done replaces it.
     */
    public static Bitmap croppedImage;
    private Bitmap picked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        try {
            // If opening the stream throws, picked stays null and the check below ends the screen.
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            picked = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream also returns null for data it cannot decode.
        if (picked == null) {
            Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(markSquare(picked));
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop is cut from the full decoded picture, not from the dimmed preview.
                croppedImage = cropSquare(picked);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** The largest centred square of the bitmap. */
    public static Bitmap cropSquare(Bitmap bitmap) {
        // For 800 x 600 the side is 600, and the square starts at x 100, y 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** A copy with the parts outside the kept square dimmed and the square outlined. */
    private static Bitmap markSquare(Bitmap bitmap) {
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = marked.getWidth();
        int h = marked.getHeight();
        int side = Math.min(w, h);
        // Float offsets keep the half pixel when the difference is odd.
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        Canvas canvas = new Canvas(marked);
        Paint paint = new Paint();
        // Translucent black dims everything outside the square.
        paint.setColor(0x99000000);
        // Full-width bands go above and below, then left and right pieces only beside the square,
        // so no area is dimmed twice.
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top + side, w, h, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, w, top + side, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is a hundredth of the side but never under 2 px: a side of 600 gives 6.
        paint.setStrokeWidth(Math.max(2, side / 100f));
        canvas.drawRect(left, top, left + side, top + side, paint);
        return marked;
    }
}
