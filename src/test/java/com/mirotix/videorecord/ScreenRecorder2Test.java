package com.mirotix.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The music goes in up to the video's length, and a video is finished without it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecorder2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void musicIsCutAtTheVideoAndAVideoIsFinishedWithoutIt() throws Exception {
        File music = new File(context.getCacheDir(), "tone.m4a");
        try (InputStream in = context.getAssets().open("ringtones/love_tone.m4a")) {
            Files.copy(in, music.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MP4Demuxer withMusic = record(music.getPath());
        DemuxerTrackMeta audio = withMusic.getAudioTracks().get(0).getMeta();
        assertEquals(Codec.AAC, audio.getCodec());
        assertEquals(2.0, audio.getTotalDuration(), 0.1);

        assertEquals(0, record(null).getAudioTracks().size());
        assertEquals(0, record(new File(context.getCacheDir(), "missing.m4a").getPath()).getAudioTracks().size());
    }

    /** Two seconds of frames at 15 fps that change colour, read back: 30 H.264 frames. */
    private MP4Demuxer record(String music) throws Exception {
        File file = File.createTempFile("video", ".mp4", context.getCacheDir());
        ScreenRecorder2 recorder = new ScreenRecorder2(context, file, 64, 48, 15f, 2000);
        recorder.mixure(music, 18);
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            frame.eraseColor(Color.rgb(i * 8, 100, 200));
            recorder.recordBitmap(frame);
        }
        assertTrue(recorder.finish());
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file));
        DemuxerTrackMeta video = demuxer.getVideoTracks().get(0).getMeta();
        assertEquals(Codec.H264, video.getCodec());
        assertEquals(30, video.getTotalFrames());
        assertEquals(2.0, video.getTotalDuration(), 0.01);
        assertTrue(demuxer.getVideoTracks().get(0).nextFrame().isKeyFrame());
        return demuxer;
    }
}
