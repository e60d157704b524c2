package universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// SKELETON
public class UniversalMediaController extends FrameLayout {
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void show() {}
}
