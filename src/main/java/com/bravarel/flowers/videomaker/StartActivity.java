/*
 * Launch screen whose start button opens LoveAnims on top of it; this screen is not finished, so
 * back returns to it.
 */
package com.bravarel.flowers.videomaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mirotix.love.love_Activities.LoveAnims;

/**
 * Home screen: its button opens LoveAnims.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, LoveAnims.class));
            }
        });
    }
}
