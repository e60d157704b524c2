/*
 * Holds static folder paths under external storage, mutable state shared between screens, and a
 * box blur. The File constants are only paths; FileUtil.createVideoFolders is what creates the
 * folders. fastblur blurs a copy of the bitmap, rows then columns, twice over. Each pass goes
 * through blurLines, which walks one flat pixel array with strides, so the same code serves both
 * directions.
 */
package com.mirotix;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Values shared by the screens: the app's folders, the choices made in LoveAnims, and the
 * bitmaps that LoveAnims loads for the heart-beat family.
 */
public class Constants {
    public static final File APP_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "Flower Video Maker");
    public static final File birthday_creation = new File(APP_DIRECTORY, "My Videos");
    public static final File TEMP_DIRECTORY_AUDIO = new File(APP_DIRECTORY, "audios");
    public static final File FILTER_IMAGES = new File(APP_DIRECTORY, "FilterImages");
    public static final String textview = "textview";
    public static String stickername;
    public static Bitmap mflower, flower1, flower2, flower3, mflowerpetal, flowerpetal, flowerpetalsec, maskbmp;
    public static int clickbtn, click, pager_postion, subpager_postion, flower_postion, ann_postion, widt, hight;
    public static int adsNumber;
    public static int textdisp;

    /**
     * The name is built from the millisecond clock; no file is created here.
     */
    public static String getVideoName() {
        return "Love_Video_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Returns false when the file was not deleted.
     */
    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Box blur of the given radius, run twice along each axis, on a copy of the bitmap.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float radius, Context context) {
        // An ARGB_8888 copy leaves the caller's bitmap untouched and fixes the pixel layout that
        // blurLines unpacks.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The radius is rounded and held at 1 or more: 0.3 gives 1, and 2.6 gives 3.
        int r = Math.max(1, Math.round(radius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // For rows, the step within a line is 1 and the step between lines is w; for columns the
        // two are swapped. Two box passes in each direction give a smoother result than one.
        for (int pass = 0; pass < 2; pass++) {
            pix = blurLines(pix, w, h, r, 1, w);
            pix = blurLines(pix, h, w, r, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with r neighbours on either side along lines of the given length. */
    private static int[] blurLines(int[] src, int length, int lines, int r, int step, int lineStep) {
        // A fresh output array means every average in this pass reads source values that this pass
        // has not yet changed.
        int[] out = new int[src.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends, so n shrinks there. With r = 2, pixel 0
                // averages pixels 0 to 2 (n = 3), while inner pixels average 5.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = src[base + k * step];
                    // The unsigned shift yields alpha as 0 to 255 even when the packed int is
                    // negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each average is at most 255, so the four channels repack without spilling into
                // one another.
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
