package com.mirotix.love.love_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON: filled by the LoveAnims issue
public class Love_heart_rops extends View {

    public Love_heart_rops(Context context, Bitmap dipArrow, Bitmap photo, int size, Bitmap heartOfArrow2, Bitmap heartOfArrow, Bitmap balloon, Bitmap sparkle, Bitmap blur) {
        super(context);
    }

    public void setsavetrue(Bitmap frontbitmap, boolean videosaved) {
    }
}
