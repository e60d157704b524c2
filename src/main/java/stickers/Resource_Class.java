/*
 * Lists drawable ids for the sticker picker: hb holds six images and animhb holds three.
 */
package stickers;

import com.bravarel.flowers.videomaker.R;

/**
 * The images offered by Select_Sticker: stickers, and the heart-beat family's flowers.
 */
public class Resource_Class {
    public static int[] hb = {R.drawable.love_love1, R.drawable.love_love2, R.drawable.love_love3,
            R.drawable.love_love4, R.drawable.love_love5, R.drawable.love_love6};
    public static int[] animhb = {R.drawable.heart_beat, R.drawable.heart_beat01, R.drawable.heart_beat02};
    /**
     * This is the same array object as hb, not a copy, so a change made through either name shows
     * in both.
     */
    public static int[] allstickers = hb;
}
