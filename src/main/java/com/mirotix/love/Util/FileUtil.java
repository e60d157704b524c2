/*
 * Creates the app's video, audio and filter-image folders, along with their parents, under
 * external storage.
 */
package com.mirotix.love.Util;

import com.mirotix.Constants;

public class FileUtil {

    public static void createVideoFolders() {
        // mkdirs returns false when the folder already exists; the return values are not checked.
        Constants.birthday_creation.mkdirs();
        Constants.TEMP_DIRECTORY_AUDIO.mkdirs();
        Constants.FILTER_IMAGES.mkdirs();
    }
}
