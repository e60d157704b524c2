package com.mirotix.love.love_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.bravarel.flowers.videomaker.R;
import com.mirotix.Constants;
import com.mirotix.SDcard_music_list_activity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The editor plays the bundled track, and a track chosen from the device's audio replaces it. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

    /** The device's media store, as far as the music list asks it. */
    public static class AudioStore extends ContentProvider {
        static MatrixCursor tracks;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return tracks;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chosenTrackReplacesTheBundledOne() throws Exception {
        String[] mine = new String[2];
        AudioStore.tracks = new MatrixCursor(new String[]{"title", "_data"});
        for (int i = 0; i < 2; i++) {
            mine[i] = new File(Environment.getExternalStorageDirectory(), "song" + i + ".mp3").getPath();
            AudioStore.tracks.addRow(new Object[]{"Song " + i, mine[i]});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mine[i]), new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
        Robolectric.setupContentProvider(AudioStore.class, "media");

        MainActivity editor = EditorFlow.openEditor(0, 0, EditorFlow.photo("p", 200, 200, Color.GREEN, Color.RED));
        String bundled = new File(Constants.TEMP_DIRECTORY_AUDIO, "temp1.mp4").toString();
        assertTrue(new File(bundled).length() > 0);
        assertEquals(DataSource.toDataSource(bundled), shadowOf(editor.mediaPlayer).getDataSource());
        assertTrue(editor.mediaPlayer.isPlaying());

        SDcard_music_list_activity2 list = openList(editor);
        ListView listView = list.findViewById(R.id.music_list);
        assertEquals(2, listView.getAdapter().getCount());
        TextView path = listView.getAdapter().getView(1, null, listView).findViewById(android.R.id.text2);
        assertEquals(mine[1], path.getText().toString());
        listView.performItemClick(null, 1, 1);
        returnTo(editor, list);
        assertEquals(DataSource.toDataSource(mine[1]), shadowOf(editor.mediaPlayer).getDataSource());
        assertTrue(editor.mediaPlayer.isPlaying());
        assertTrue(editor.mediaPlayer.isLooping());

        list = openList(editor);
        list.onBackPressed();
        returnTo(editor, list);
        assertEquals(DataSource.toDataSource(mine[1]), shadowOf(editor.mediaPlayer).getDataSource());
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    private static SDcard_music_list_activity2 openList(MainActivity editor) {
        editor.findViewById(R.id.audio_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        return Robolectric.buildActivity(SDcard_music_list_activity2.class, request.intent).setup().get();
    }

    private static void returnTo(MainActivity editor, Activity list) {
        assertTrue(list.isFinishing());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(), null);
    }
}
