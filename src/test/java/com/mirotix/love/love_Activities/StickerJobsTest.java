package com.mirotix.love.love_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bravarel.flowers.videomaker.R;
import com.bravarel.flowers.videomaker.Screenshots;
import com.mirotix.Text_Activity2;
import com.mirotix.love.love_Views.Love_HeartBeat;
import com.xiaopo.flying.sticker.StickerViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** In the heart-beat editor: add a sticker, change the flower, add text; backing out changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

    @Test
    public void secondStickerShowsOverTheAnimationAndDrags() throws Exception {
        MainActivity editor = editor();
        back(editor, R.id.sticker_button);
        assertEquals(0, editor.stickerView.getStickerCount());
        pick(editor, R.id.sticker_button, "Stickers");
        Bitmap star = BitmapFactory.decodeResource(editor.getResources(), R.drawable.love_love2);
        int colour = star.getPixel(star.getWidth() / 2, star.getHeight() / 2);
        Rect before = box(shot(editor), colour);
        assertTrue(before.width() > star.getWidth() / 2);
        StickerViewTest.drag(editor.stickerView, 160, 160, 40, -30);
        Rect after = box(Screenshots.save(editor, "editor-sticker-moved"), colour);
        assertEquals(before.left + 40, after.left);
        assertEquals(before.top - 30, after.top);
    }

    @Test
    public void secondFlowerBecomesTheHeartOfTheAnimation() throws Exception {
        MainActivity editor = editor();
        View first = editor.mainfront.getChildAt(0);
        back(editor, R.id.change_anim_img);
        assertSame(first, editor.mainfront.getChildAt(0));
        pick(editor, R.id.change_anim_img, "Animation Flowers");
        Love_HeartBeat view = (Love_HeartBeat) editor.mainfront.getChildAt(0);
        assertNotSame(first, view);
        Bitmap flower = BitmapFactory.decodeResource(editor.getResources(), R.drawable.heart_beat01);
        int want = flower.getPixel(flower.getWidth() / 2, flower.getHeight() / 2);
        int got = view.heart_beat.getPixel(view.heart_beat.getWidth() / 2, view.heart_beat.getHeight() / 2);
        assertEquals(Color.red(want), Color.red(got), 8);
        assertEquals(Color.green(want), Color.green(got), 8);
        assertEquals(Color.blue(want), Color.blue(got), 8);
    }

    @Test
    public void typedTextShowsInItsColourAndASecondGoesBesideIt() throws Exception {
        MainActivity editor = editor();
        back(editor, R.id.text_stickers);
        assertEquals(0, editor.stickerView.getStickerCount());
        int colour = 0;
        for (int n = 0; n < 2; n++) {
            Activity text = open(editor, R.id.text_stickers);
            ((EditText) text.findViewById(R.id.text_input)).setText("Happy Day");
            View swatch = ((ViewGroup) text.findViewById(R.id.colour_row)).getChildAt(1);
            colour = ((ColorDrawable) swatch.getBackground()).getColor();
            swatch.performClick();
            text.findViewById(R.id.text_done).performClick();
            answer(editor, text);
        }
        Bitmap shot = shot(editor);
        int bands = 0;
        for (int y = 0, last = -1; y < shot.getHeight(); y++) {
            boolean row = false;
            for (int x = 0; x < shot.getWidth(); x++) {
                row |= shot.getPixel(x, y) == colour;
            }
            bands += row && last != y - 1 ? 1 : 0;
            last = row ? y : last;
        }
        assertEquals(2, bands);
    }

    private static MainActivity editor() throws Exception {
        return EditorFlow.openEditor(2, 0, EditorFlow.photo("p", 300, 150, Color.GREEN, Color.RED));
    }

    /** Clicks the editor's button and starts the screen it asked for, with its intent. */
    private static Activity open(MainActivity editor, int button) {
        editor.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        Class<? extends Activity> screen = started.requestCode == 304 ? Text_Activity2.class : Select_Sticker.class;
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private static void answer(MainActivity editor, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        EditorFlow.idle();
    }

    private static void pick(MainActivity editor, int button, String title) {
        Activity picker = open(editor, button);
        assertEquals(title, ((TextView) picker.findViewById(R.id.sticker_title)).getText().toString());
        GridView grid = picker.findViewById(R.id.sticker_grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        answer(editor, picker);
    }

    private static void back(MainActivity editor, int button) {
        Activity screen = open(editor, button);
        screen.onBackPressed();
        answer(editor, screen);
    }

    private static Bitmap shot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Rect box(Bitmap shot, int colour) {
        Rect box = new Rect(shot.getWidth(), shot.getHeight(), -1, -1);
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) == colour) {
                    box.union(x, y);
                }
            }
        }
        return box;
    }
}
