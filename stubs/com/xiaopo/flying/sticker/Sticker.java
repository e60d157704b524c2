// A small working replacement of the sticker library (com.xiaopo.flying.sticker), written from
// the editor's calls: a picture that a StickerView draws at its place and lets the user drag.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    float x, y;

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the sticker with its top left corner at (0, 0). */
    abstract void draw(Canvas canvas);

    boolean contains(float px, float py) {
        return px >= x && py >= y && px < x + getWidth() && py < y + getHeight();
    }
}
