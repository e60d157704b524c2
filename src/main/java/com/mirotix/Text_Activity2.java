package com.mirotix;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON
public class Text_Activity2 extends AppCompatActivity {
    public static StrokeTextView mainText;
}
