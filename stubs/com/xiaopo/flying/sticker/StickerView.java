package com.xiaopo.flying.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// SKELETON
public class StickerView extends FrameLayout {
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setLocked(boolean locked) {}
    public void disable() {}
    public void addSticker(Sticker sticker, String tag) {}
    public void setEditInterface(EditInterface editInterface) {}
    public int getStickerCount() { return 0; }
    public void setConstrained(boolean constrained) {}
    public interface EditInterface {
        void onEdit(boolean status, Sticker sticker);
    }
}
