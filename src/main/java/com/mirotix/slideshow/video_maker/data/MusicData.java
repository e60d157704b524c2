/*
 * Carries the path of the chosen track, which the recorder opens as a file.
 */
package com.mirotix.slideshow.video_maker.data;

/**
 * The music track chosen for the video.
 */
public class MusicData {
    public String track_data;
}
