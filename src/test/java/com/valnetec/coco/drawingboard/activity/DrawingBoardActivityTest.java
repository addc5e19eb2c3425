/*
 * Robolectric tests for the drawing board screen and the picture picker it opens. Each test builds
 * the activity through its full lifecycle, then finds widgets by walking the window's view tree
 * for a type and, for buttons, a label. The first test sends synthetic touches to the sketch pad
 * and checks its undo, redo and pen-colour state. The second follows the picture button's started
 * intent into the picker and polls until the picker shows its empty-storage tip.
 */
package com.valnetec.coco.drawingboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.valnetec.coco.R;
import com.valnetec.coco.drawingboard.view.ColorSelector;
import com.valnetec.coco.drawingboard.view.SketchPadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The drawing board (你画我猜): drawing a stroke, undo and redo, picking the pen colour, and the
 * picture picker it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawingBoardActivityTest {

    /**
     * Depth-first, pre-order search that returns the first match or null; a non-null text needs a
     * Button subclass as the type, since the view is cast to Button to read its label.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same instant, and the meta state is 0, so each call
        // is a single event with no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void drawUndoAndPickAColour() {
        DrawingBoardActivity activity = Robolectric.buildActivity(DrawingBoardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        SketchPadView pad = DrawingBoardActivity.getSketchPad(activity);
        // The touch points used below reach at most (150, 160), so they all fall inside this 200
        // by 200 bitmap.
        pad.allocateBitmap(200, 200);

        // A down, move and up sequence makes one stroke, which adds one entry to undo.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_UP, 90, 80);
        assertTrue(pad.isDirty());
        assertTrue(pad.canUndo());
        find(root, Button.class, "撤销").performClick();
        assertFalse(pad.canUndo());
        assertTrue(pad.canRedo());
        find(root, Button.class, "重做").performClick();
        assertTrue(pad.canUndo());
        // a new stroke after an undo drops what could be redone
        find(root, Button.class, "撤销").performClick();
        // This stroke comes right after an undo, so the pad must clear its redo history here.
        touch(pad, MotionEvent.ACTION_DOWN, 20, 120);
        touch(pad, MotionEvent.ACTION_MOVE, 80, 140);
        touch(pad, MotionEvent.ACTION_UP, 150, 160);
        assertTrue(pad.canUndo());
        assertFalse(pad.canRedo());

        // The pen button shows the colours; a swatch sets the pen colour.
        ColorSelector selector = (ColorSelector) find(root, ColorSelector.class, null);
        // The colour selector stays hidden until the pen button is pressed.
        assertEquals(View.GONE, selector.getVisibility());
        find(root, Button.class, "画笔").performClick();
        assertEquals(View.VISIBLE, selector.getVisibility());
        ImageButton swatch = (ImageButton) find(selector, ImageButton.class, null);
        swatch.performClick();
        // The swatch's tag holds its colour as an Integer, which must equal the pen colour after
        // the click.
        assertEquals(((Integer) swatch.getTag()).intValue(), pad.getStrokeColor());
    }

    @Test
    public void pictureButtonOpensThePicker() throws Exception {
        DrawingBoardActivity activity = Robolectric.buildActivity(DrawingBoardActivity.class).setup().get();
        find(activity.getWindow().getDecorView(), Button.class, "图片").performClick();
        // Reads the intent the activity started for a result, which holds the component to
        // compare.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), started.getComponent().getClassName());

        // No pictures on the device: the picker says so.
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, started).setup().get();
        View tip = picker.findViewById(R.id.empty_storage_tip);
        // Polls at most 200 times, 20 ms apart (about 4 s), idling the main looper each round so
        // that work posted from other threads can show the tip; the loop stops as soon as the tip
        // is visible.
        for (int i = 0; i < 200 && tip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
