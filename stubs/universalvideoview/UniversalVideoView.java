/* Replacement for the UniversalVideoView library, written from its callers (ShareVideoActivity):
 * a VideoView that plays the URI and keeps its UniversalMediaController's button in step. */
package universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Extends Android's VideoView for playback, whereas the library's UniversalVideoView extends
 * SurfaceView and drives its own MediaPlayer.
 */
public class UniversalVideoView extends VideoView {
    private UniversalMediaController controller;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setVideoView(this);
    }

    @Override
    public void start() {
        super.start();
        if (controller != null) {
            controller.update();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (controller != null) {
            controller.update();
        }
    }
}
