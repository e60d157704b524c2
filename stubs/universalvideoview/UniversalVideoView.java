package universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

// SKELETON
public class UniversalVideoView extends VideoView {
    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setMediaController(UniversalMediaController controller) {}
}
