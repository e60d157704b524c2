/*
 * Save callback: the int overload receives progress, and the File overload receives the saved
 * video.
 */
package com.mirotix.love.interfaces;

import java.io.File;

/**
 * How an animation view reports a save: the progress, then the finished video file.
 */
public interface Interfaceclass {
    void onframecapture(int precentage);

    void onframecapture(File file);
}
