package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;

// SKELETON
public class DrawableSticker extends Sticker {
    public DrawableSticker(Bitmap bitmap) {
    }
}
