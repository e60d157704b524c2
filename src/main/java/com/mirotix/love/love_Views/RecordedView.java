/*
 * Plays a subclass's animation frame by frame and, when asked, records a fixed run of frames to a
 * video file. onDraw previews getfinalimage() while idle. While saving, it feeds each frame to the
 * ScreenRecorder2 and reports progress, then finishes the recorder and passes the file to the
 * hosting context, which must implement Interfaceclass. setsavetrue() must come first, because it
 * creates the recorder that onDraw uses.
 */
package com.mirotix.love.love_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mirotix.Constants;
import com.mirotix.MyApplication;
import com.mirotix.love.interfaces.Interfaceclass;
import com.mirotix.videorecord.ScreenRecorder2;

import java.io.File;

/**
 * The record branch that Flower_Petal and Love_heart_rops share. Each frame is composed by
 * getfinalimage() into finalimage; once setsavetrue() starts a save, RECORD_FRAMES frames go to
 * the recorder and the finished file is handed to the activity.
 */
public abstract class RecordedView extends View {
    private static final int FIXED_VAL = 2000;
    /**
     * At the 15 fps given to the recorder, 200 frames make about 13.3 seconds of video.
     */
    private static final int RECORD_FRAMES = 200;

    private final Context context;
    private final File file;
    private boolean videosave;
    private ScreenRecorder2 screen_recorder;
    private String music_path;
    protected final int size;
    protected final Bitmap finalimage;
    /**
     * Nothing in this class advances frameCount, yet recording ends only once it reaches
     * RECORD_FRAMES, so the subclasses must count their frames in it.
     */
    protected int frameCount;
    protected Bitmap frontbitmap;

    RecordedView(Context context, int size) {
        super(context);
        // The file is named once, when the view is built, so every save from this view writes the
        // same path.
        file = new File(Constants.birthday_creation, Constants.getVideoName());
        this.context = context;
        this.size = size;
        finalimage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    /** Starts the animation again from its first frame. */
    protected abstract void reset();

    /** Composes the next frame into finalimage and returns it. */
    protected abstract Bitmap getfinalimage();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!videosave) {
            canvas.drawBitmap(getfinalimage(), 0, 0, null);
            invalidate();
        } else if (frameCount >= RECORD_FRAMES) {
            canvas.drawBitmap(finalimage, 0, 0, null);
            if (screen_recorder.finish()) {
                videosave = false;
                frameCount = 0;
                ((Interfaceclass) context).onframecapture(file);
            }
        } else {
            // Progress is a whole percent by integer division: frameCount 50 reports 25 and 199
            // reports 99, so 100 is never sent from this branch.
            Bitmap frame = getfinalimage();
            canvas.drawBitmap(frame, 0, 0, null);
            screen_recorder.recordBitmap(frame);
            ((Interfaceclass) context).onframecapture(frameCount * 100 / RECORD_FRAMES);
            invalidate();
        }
    }

    public void setsavetrue(Bitmap frontbitmap, boolean videosaved) {
        this.frontbitmap = frontbitmap;
        videosave = videosaved;
        // Rewinding first makes the recording start at the animation's first frame.
        reset();
        // music_path is only ever overwritten, so a track from an earlier save stays when no music
        // data is set now.
        if (MyApplication.getInstance().getMusicData() != null) {
            music_path = MyApplication.getInstance().getMusicData().track_data;
        }
        screen_recorder = new ScreenRecorder2(context, file, MyApplication.VIDEO_WIDTH, MyApplication.VIDEO_HEIGHT, 15.0f, FIXED_VAL);
        screen_recorder.mixure(music_path, 9 * 2);
        invalidate();
    }
}
