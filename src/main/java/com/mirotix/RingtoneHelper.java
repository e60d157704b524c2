/*
 * Builds Ringtone entries from the ringtones asset folder listing.
 */
package com.mirotix;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RingtoneHelper {

    /**
     * Lists the tracks in assets/ringtones in name order; an unreadable folder gives none.
     */
    public static List<Ringtone> getAllRingtones(Context context) {
        List<Ringtone> ringtones = new ArrayList<>();
        try {
            String[] names = context.getAssets().list("ringtones");
            // Arrays.sort orders by String compareTo, so uppercase names come before lowercase
            // ones.
            java.util.Arrays.sort(names);
            for (String name : names) {
                ringtones.add(new Ringtone(name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ringtones;
    }
}
