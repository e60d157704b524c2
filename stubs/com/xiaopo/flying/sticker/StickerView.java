// A small working replacement of the sticker library (com.xiaopo.flying.sticker), written from
// the editor's calls: a layer that draws its stickers in order over what lies below. A touch
// selects the top sticker under it and a drag moves it; disable() takes the selection mark away.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint markPaint = new Paint();
    private Sticker selected;
    private boolean locked;
    private boolean constrained;
    private EditInterface editInterface;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2);
        markPaint.setColor(Color.WHITE);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setEditInterface(EditInterface editInterface) {
        this.editInterface = editInterface;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void disable() {
        selected = null;
        invalidate();
    }

    /** Centres the sticker; each next one goes an eighth of the height lower, four steps round. */
    public void addSticker(Sticker sticker, String tag) {
        sticker.x = (getWidth() - sticker.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.getHeight()) / 2f + stickers.size() % 4 * getHeight() / 8f;
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (selected != null) {
            canvas.drawRect(selected.x, selected.y, selected.x + selected.getWidth(), selected.y + selected.getHeight(), markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selected = null;
            for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) {
                    selected = stickers.get(i);
                }
            }
            invalidate();
            if (selected == null) {
                return false;
            }
            if (editInterface != null) {
                editInterface.onEdit(true, selected);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null) {
            move(selected, event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void move(Sticker sticker, float dx, float dy) {
        sticker.x += dx;
        sticker.y += dy;
        if (constrained) {
            sticker.x = Math.max(0, Math.min(sticker.x, getWidth() - sticker.getWidth()));
            sticker.y = Math.max(0, Math.min(sticker.y, getHeight() - sticker.getHeight()));
        }
        invalidate();
    }

    public interface EditInterface {
        void onEdit(boolean status, Sticker sticker);
    }
}
