/*
 * Application subclass that exposes itself through a static getter once onCreate has run. It holds
 * the music track chosen for the video as a file path inside a MusicData. The saved video is a
 * fixed 480 square.
 */
package com.mirotix;

import android.app.Application;

import com.mirotix.slideshow.video_maker.data.MusicData;

/**
 * The app's Application: holds the chosen music track and the size of the saved video.
 */
public class MyApplication extends Application {
    public static final int VIDEO_WIDTH = 480;
    public static final int VIDEO_HEIGHT = 480;
    public static int progress;
    private static MyApplication instance;
    public boolean isFromSdCardAudio;
    private MusicData musicData;

    /**
     * Returns null before the application's onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    /**
     * Each call replaces the previous choice with a new MusicData that carries only the path.
     */
    public void createMusicData(String path) {
        musicData = new MusicData();
        musicData.track_data = path;
    }
}
