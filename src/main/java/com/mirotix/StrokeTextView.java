/*
 * Text view that stores an outline width and colour alongside its text, so code that draws the
 * sticker can read them. Its own drawing is the plain text view's.
 */
package com.mirotix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text built in Text_Activity2: a text view that also carries an outline (stroke width and
 * colour) for the text sticker.
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Both values are 0 until a setter is called.
     */
    private float strokeWidth;
    private int strokeColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * invalidate asks for a redraw after the change.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * Returns the current text colour, which is the one Text_Activity2 sets.
     */
    public int getColor() {
        return getCurrentTextColor();
    }
}
