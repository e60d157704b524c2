/*
 * Queries the media store for external audio, reading title and file path sorted by title, and
 * shows each track as a two-line row. A tap stores that row's path as the app's music through
 * MyApplication, then finishes with RESULT_OK. The result carries no data; the caller reads the
 * choice from MyApplication. paths runs parallel to the rows, so one list position indexes both.
 */
package com.mirotix;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.bravarel.flowers.videomaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the device's audio tracks (title and path). A tap makes that track the app's music and
 * returns to the editor.
 */
public class SDcard_music_list_activity2 extends AppCompatActivity {
    /**
     * Holds the paths in the same order as the adapter rows; the click handler indexes it by list
     * position.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        // Column 0 is the title and column 1 the file path, which is how the loop below reads
        // them.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves the list empty, so there is nothing to tap.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                row.put("title", cursor.getString(0));
                row.put("path", cursor.getString(1));
                rows.add(row);
                paths.add(cursor.getString(1));
            }
            // Every value is copied out of the cursor first, so it can be closed before the list
            // is built.
            cursor.close();
        }
        ListView list = findViewById(R.id.music_list);
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "path"}, new int[]{android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.getInstance().createMusicData(paths.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
