package com.mirotix;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON
public class CropActivity extends AppCompatActivity {
    public static android.graphics.Bitmap croppedImage;
}
