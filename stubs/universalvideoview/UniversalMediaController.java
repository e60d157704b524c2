/* Replacement for the UniversalVideoView library, written from its callers (ShareVideoActivity):
 * a bar whose button pauses and plays the attached UniversalVideoView. */
package universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    private final Button button;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x80000000);
        setVisibility(GONE);
        button = new Button(context);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        update();
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    void update() {
        button.setText(videoView != null && videoView.isPlaying() ? "Pause" : "Play");
    }

    /**
     * Only shows the bar and refreshes the button label; nothing here hides it again, unlike the
     * library's controller, which hides itself after a timeout.
     */
    public void show() {
        setVisibility(VISIBLE);
        update();
    }
}
