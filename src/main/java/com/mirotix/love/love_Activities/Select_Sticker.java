package com.mirotix.love.love_Activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON
public class Select_Sticker extends AppCompatActivity {
}
