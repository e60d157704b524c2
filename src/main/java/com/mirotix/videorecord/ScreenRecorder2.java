package com.mirotix.videorecord;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

// SKELETON: filled by the save issue
public class ScreenRecorder2 {

    public ScreenRecorder2(Context context, File file, int width, int height, float fps, int fixedVal) {
    }

    public void mixure(String musicPath, int n) {
    }

    public void recordBitmap(Bitmap bitmap) {
    }

    public boolean m11714a() {
        return true;
    }
}
