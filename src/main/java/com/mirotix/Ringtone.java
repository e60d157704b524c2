/*
 * Holds the file name of one bundled track, as listed inside the ringtones asset folder.
 */
package com.mirotix;

/**
 * A track bundled in assets/ringtones.
 */
public class Ringtone {
    private final String audioFilename;

    public Ringtone(String audioFilename) {
        this.audioFilename = audioFilename;
    }

    public String getAudioFilename() {
        return audioFilename;
    }
}
