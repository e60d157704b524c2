/*
 * Encodes bitmaps into an MP4 one at a time. Each is scaled, converted from Android's ARGB ints to
 * jcodec's signed RGB picture, transformed to YUV420J, H.264-encoded into a reused buffer, and
 * added to the video track under the next frame number. mixure() only stores the music path;
 * finish() then copies that file's audio packets up to the video's length and closes the muxer and
 * channel. The picture, pixel and buffer fields are shared by every frame, so calls must not
 * overlap, and finish() must come after the last recordBitmap().
 */
package com.mirotix.videorecord;

import android.content.Context;
import android.graphics.Bitmap;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.Demuxer;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.JCodecUtil;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

/**
 * Writes the frames it is given as an H.264 MP4 (jcodec), each frame as it comes, and on
 * finish() puts the music's own packets into the same file, up to the video's length.
 */
public class ScreenRecorder2 {
    private final int width, height, timescale;
    private final SeekableByteChannel out;
    private final MP4Muxer muxer;
    private final MuxerTrack videoTrack;
    private final H264Encoder encoder = H264Encoder.createH264Encoder();
    private final Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, ColorSpace.YUV420J);
    private final Picture rgb, yuv;
    private final int[] pixels;
    private final ByteBuffer buffer;
    private String musicPath;
    private int frames;

    // context, n and fixedVal are the callers' arguments; the file needs none of them.
    public ScreenRecorder2(Context context, File file, int width, int height, float fps, int fixedVal) {
        this.width = width;
        this.height = height;
        // Milliframes, so that a fractional frame rate still gives whole timestamps.
        timescale = Math.round(fps * 1000);
        rgb = Picture.create(width, height, ColorSpace.RGB);
        yuv = Picture.create(width, height, ColorSpace.YUV420J);
        pixels = new int[width * height];
        buffer = ByteBuffer.allocate(encoder.estimateBufferSize(yuv));
        try {
            out = NIOUtils.writableChannel(file);
            muxer = MP4Muxer.createMP4MuxerToChannel(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        videoTrack = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(new Size(width, height), ColorSpace.YUV420J));
    }

    public void mixure(String musicPath, int n) {
        this.musicPath = musicPath;
    }

    public void recordBitmap(Bitmap bitmap) {
        // A new scaled copy is made per frame, so input of any size fits the encoder's width and
        // height.
        Bitmap frame = Bitmap.createScaledBitmap(bitmap, width, height, true);
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = rgb.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            // jcodec's RGB plane holds signed bytes, so each 0..255 channel is shifted down by
            // 128: 255 becomes 127 and 0 becomes -128. Alpha is dropped.
            data[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
            data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
            data[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
        }
        toYuv.transform(rgb, yuv);
        // Cleared so that every encode writes from the start of the one buffer, which was sized
        // once from the encoder's estimate.
        buffer.clear();
        VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, buffer);
        try {
            // The muxer holds on to a second's packets, so each gets its own copy of the data.
            videoTrack.addFrame(Packet.createPacket(NIOUtils.clone(encoded.getData()), frames * 1000L, timescale, 1000, frames,
                    encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Counted only after the packet is added. Frame 30 at 15.0 fps has pts 30000 over
        // timescale 15000, which is 2 s, and it lasts 1000/15000 s.
        frames++;
    }

    /** Finishes the file, with the music when it can be read; false when the file could not be written. */
    public boolean finish() {
        if (musicPath != null) {
            try {
                // Video length in seconds: 200 frames at timescale 15000 give 200000/15000, about
                // 13.33 s.
                addMusic(frames * 1000.0 / timescale);
            } catch (Exception e) {
                // A music file that cannot be read only costs the sound, and the video is still
                // finished. An audio track added before the failure stays, with whatever packets
                // it got.
                e.printStackTrace();
            }
        }
        try {
            muxer.finish();
            out.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private void addMusic(double seconds) throws IOException {
        File music = new File(musicPath);
        Demuxer demuxer = JCodecUtil.createDemuxer(JCodecUtil.detectFormat(music), music);
        try {
            // Only the first audio track is used. With none, get(0) throws and finish() carries on
            // without music.
            DemuxerTrack track = demuxer.getAudioTracks().get(0);
            DemuxerTrackMeta meta = track.getMeta();
            MuxerTrack audioTrack = muxer.addAudioTrack(meta.getCodec(), meta.getAudioCodecMeta());
            // The packets go in as they are; AAC ones already carry the ADTS header the muxer reads.
            Packet packet;
            // Stops at the first packet at or past the video's end, so longer music is cut and
            // shorter music simply ends early.
            while ((packet = track.nextFrame()) != null && packet.getPtsD() < seconds) {
                audioTrack.addFrame(packet);
            }
        } finally {
            demuxer.close();
        }
    }
}
