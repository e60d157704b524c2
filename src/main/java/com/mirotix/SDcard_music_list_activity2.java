package com.mirotix;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON
public class SDcard_music_list_activity2 extends AppCompatActivity {
}
