/*
 * Static optional mask bitmap shared between the screens and the flower views.
 */
package com.mirotix.love.love_Activities;

import android.graphics.Bitmap;

/**
 * A mask for the flower views; null unless set, and the views then build their own.
 */
public class masking_class {
    public static Bitmap maskbitmap;
}
