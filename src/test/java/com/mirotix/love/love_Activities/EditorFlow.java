/*
 * Test helpers that walk the app from LoveAnims to the editor. photo() writes a test image, and
 * loveAnims() waits until LoveAnims has built its preview. pickAndCrop() answers the gallery and
 * crop requests that the next button starts. openEditor() runs these in order, so each step
 * expects the activity state the previous one left.
 */
package com.mirotix.love.love_Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.bravarel.flowers.videomaker.R;
import com.mirotix.Constants;
import com.mirotix.CropActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Drives the app as a user would: LoveAnims, the gallery (played by the test), the crop, the editor. */
public class EditorFlow {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo of the given size: the centred square in one colour, the rest in another. */
    public static Uri photo(String name, int width, int height, int centre, int sides) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(sides);
        // side is the shorter edge: for 200×100 it is 100, so the square spans x 50..149 and y
        // 0..99.
        int side = Math.min(width, height);
        bitmap.eraseColor(sides);
        for (int y = (height - side) / 2; y < (height + side) / 2; y++) {
            for (int x = (width - side) / 2; x < (width + side) / 2; x++) {
                bitmap.setPixel(x, y, centre);
            }
        }
        // Saved as a PNG at the top of external storage and returned as a file uri.
        File file = new File(Environment.getExternalStorageDirectory(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** LoveAnims, once its images are loaded and family 1 plays. */
    public static ActivityController<LoveAnims> loveAnims() throws InterruptedException {
        ActivityController<LoveAnims> controller = Robolectric.buildActivity(LoveAnims.class).setup();
        long end = System.currentTimeMillis() + 30000;
        // Polls with real sleeps, for at most 30 s, until mainfront holds a view.
        while (controller.get().mainfront.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        return controller;
    }

    /** Answers the activity's gallery request with the photo and confirms the crop it then asks for. */
    public static void pickAndCrop(Activity activity, Uri photo) {
        ShadowActivity shadow = shadowOf(activity);
        // The first request started for a result is the gallery pick; answering it makes the
        // activity start the crop for a result.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.crop_done).performClick();
        // Only CropActivity's result code is passed back, with no data.
        shadow.receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), null);
        idle();
    }

    /** Picks family (0..2) and style in LoveAnims, then the photo, and opens the editor with it. */
    public static MainActivity openEditor(int family, int style, Uri photo) throws Exception {
        // Registers temp1.mp4 with the shadow media player as 20000 ms long, so the flow's player
        // finds known media there.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(Constants.TEMP_DIRECTORY_AUDIO, "temp1.mp4").toString()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        ActivityController<LoveAnims> controller = loveAnims();
        LoveAnims anims = controller.get();
        anims.imageViewArrayList.get(family).performClick();
        // Family 0 picks the first style list and family 1 the second; any other value picks the
        // third.
        ArrayList<ImageView> styles = family == 0 ? anims.imageViewArrayList1 : family == 1 ? anims.imageViewArrayList2 : anims.imageViewArrayList3;
        styles.get(style).performClick();
        anims.findViewById(R.id.next_button).performClick();
        pickAndCrop(anims, photo);
        // The editor is built from the last intent LoveAnims started, which comes after the crop.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(anims).getNextStartedActivity()).setup().get();
        // LoveAnims is paused, stopped and destroyed only after the editor has been built from its
        // intent.
        controller.pause().stop().destroy();
        return editor;
    }
}
