package com.mirotix.love.love_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

// SKELETON: filled by the LoveAnims issue
public class Flower_Petal extends View {

    public Flower_Petal(Context context, Bitmap photo, Bitmap background, int size, Bitmap flowerMask, Bitmap petal, Bitmap leaf, Bitmap mask, ArrayList<Bitmap> bubbles) {
        super(context);
    }

    public void setsavetrue(Bitmap frontbitmap, boolean videosaved) {
    }
}
