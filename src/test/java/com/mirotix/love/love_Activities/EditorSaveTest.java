package com.mirotix.love.love_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bravarel.flowers.videomaker.R;
import com.bravarel.flowers.videomaker.ShareVideoActivity;
import com.mirotix.Constants;
import com.mirotix.love.love_Views.Love_HeartBeat;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** Save in the editor: the view records its frames into an MP4 with the music, then the share screen plays it. */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {
    private static final int PHOTO = Color.rgb(30, 144, 160), STICKER = Color.MAGENTA;

    @Test
    public void saveWritesTheAnimationWithOverlayAndMusicAndOpensTheShareScreen() throws Exception {
        for (int family = 0; family < 3; family++) {
            MainActivity editor = EditorFlow.openEditor(family, 0, EditorFlow.photo("save", 200, 200, PHOTO, PHOTO));
            shadowOf(editor).clearNextStartedActivities();
            Bitmap sticker = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            sticker.eraseColor(STICKER);
            editor.addSticker(sticker);
            editor.findViewById(R.id.save_select2).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(editor.mediaPlayer.isPlaying());
            assertEquals("Creating Frames", editor.rocket_text.getText().toString());

            View view = editor.mainfront.getChildAt(0);
            Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
            int draws = 0;
            while (!editor.isFinishing() && draws < 1000) {
                view.draw(canvas);
                draws++;
            }
            assertTrue(editor.progressDialog.isShowing());
            assertTrue(editor.textview_percentage.getText().toString().endsWith("%"));
            Intent share = shadowOf(editor).getNextStartedActivity();
            assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
            File video = new File(share.getStringExtra("videoUrl"));
            assertEquals(Constants.birthday_creation, video.getParentFile());
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));

            MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video));
            DemuxerTrackMeta meta = demuxer.getVideoTracks().get(0).getMeta();
            assertEquals(Codec.H264, meta.getCodec());
            assertEquals(draws - 1, meta.getTotalFrames());
            if (view instanceof Love_HeartBeat) {
                // One animation step a recorded frame, up to the 650th: no double speed, no early end.
                assertEquals(650, meta.getTotalFrames());
            }
            assertEquals(15.0, meta.getTotalFrames() / meta.getTotalDuration(), 0.01);
            assertEquals(Codec.AAC, demuxer.getAudioTracks().get(0).getMeta().getCodec());
            FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
            Picture first = rgb(grab.getNativeFrame()), later = rgb(grab.seekToFramePrecise(100).getNativeFrame());
            assertTrue(count(first, PHOTO) > 1000);
            assertTrue(count(later, PHOTO) > 1000);
            assertTrue(count(later, STICKER) > 100);
            assertFalse(Arrays.equals(first.getPlaneData(0), later.getPlaneData(0)));
        }
    }

    private static Picture rgb(Picture frame) {
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        return rgb;
    }

    /** Pixels within a small distance of the colour. */
    private static int count(Picture rgb, int colour) {
        byte[] data = rgb.getPlaneData(0);
        int n = 0;
        for (int i = 0; i < data.length; i += 3) {
            if (Math.abs(data[i] + 128 - Color.red(colour)) + Math.abs(data[i + 1] + 128 - Color.green(colour))
                    + Math.abs(data[i + 2] + 128 - Color.blue(colour)) < 60) {
                n++;
            }
        }
        return n;
    }
}
