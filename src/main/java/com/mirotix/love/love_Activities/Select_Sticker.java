/*
 * Sticker picker that shows Resource_Class.allstickers as a grid of square image tiles. The title
 * comes from Constants.stickername, which the caller sets before launching. A tap finishes with
 * RESULT_OK and puts the tile's position in "sticker_position". The caller maps that position back
 * into allstickers itself. Back finishes with no result.
 */
package com.mirotix.love.love_Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravarel.flowers.videomaker.R;
import com.mirotix.Constants;

import stickers.Resource_Class;

/**
 * Shows Resource_Class.allstickers as a grid under the title Constants.stickername. A tap returns
 * RESULT_OK with the image's index as "sticker_position"; back returns nothing.
 */
public class Select_Sticker extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_select_sticker);
        ((TextView) findViewById(R.id.sticker_title)).setText(Constants.stickername);
        // The array reference is read once here, and the adapter shows this reference.
        final int[] images = Resource_Class.allstickers;
        // Tiles are 96 dp square: density 2 gives 192 px.
        final int size = (int) (96 * getResources().getDisplayMetrics().density);
        GridView grid = findViewById(R.id.sticker_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public Object getItem(int position) {
                return images[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled tile is reused, and its size, scaling and image are all set again
                // below, so no earlier image remains.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(Select_Sticker.this);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(images[position]);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the array index, because getItem and getItemId both use it
                // directly.
                setResult(RESULT_OK, new Intent().putExtra("sticker_position", position));
                finish();
            }
        });
    }
}
