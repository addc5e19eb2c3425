/*
 * Builds a vertical screen in code. At the top is a row of five equal-width tool buttons. The
 * sketch pad fills the remaining height. Below it sits a colour selector, hidden until the pen or
 * background button is pressed. Every button goes through the single onClick, which does one of
 * three things: records the colour target and reveals the selector, launches the picture picker,
 * or calls undo or redo on the pad. A picture picked in the picker comes back as a "uri" string
 * extra and is decoded into the pad's background bitmap.
 */
package com.valnetec.coco.drawingboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnetec.coco.drawingboard.view.ColorSelector;
import com.valnetec.coco.drawingboard.view.SketchPadView;

import unnamed.PenColorSelectorListener;

/**
 * The drawing board (你画我猜): a sketch pad with a pen colour, a background colour or picture
 * (PictureSelectActivity), undo and redo. The colour selector applies to the target chosen last:
 * 1 the pen, 2 the background.
 */
public class DrawingBoardActivity extends Activity implements View.OnClickListener {
    /**
     * The request code checked in onActivityResult, so that only the picker's result changes the
     * background.
     */
    static final int REQUEST_PICTURE = 1;
    static final int TARGET_PEN = 1;
    static final int TARGET_BACKGROUND = 2;

    private SketchPadView sketchPad;
    private ColorSelector colorSelector;
    private Button penButton, backgroundButton, pictureButton, undoButton, redoButton;
    /**
     * Defaults to the pen. Each press of the pen or background button overwrites it just before
     * the selector is shown.
     */
    private int selectedTarget = TARGET_PEN;

    /** Which colour the selector sets: 1 the pen, 2 the background. */
    public static int getSelectedTarget(DrawingBoardActivity activity) {
        return activity.selectedTarget;
    }

    public static SketchPadView getSketchPad(DrawingBoardActivity activity) {
        return activity.sketchPad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tools = new LinearLayout(this);
        tools.setOrientation(LinearLayout.HORIZONTAL);
        penButton = addTool(tools, "画笔");
        backgroundButton = addTool(tools, "背景");
        pictureButton = addTool(tools, "图片");
        undoButton = addTool(tools, "撤销");
        redoButton = addTool(tools, "重做");
        root.addView(tools, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sketchPad = new SketchPadView(this);
        // Height 0 with weight 1 gives the pad all the height left after the tool row and the
        // selector, whose heights wrap their content.
        root.addView(sketchPad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        colorSelector = new ColorSelector(this);
        // The selector's callback is handed this activity. getSelectedTarget and getSketchPad
        // expose the target and the pad from it.
        colorSelector.setCallback(new PenColorSelectorListener(this));
        // GONE keeps the selector out of the layout, so the pad has its full height until a colour
        // target is chosen.
        colorSelector.setVisibility(View.GONE);
        root.addView(colorSelector, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    private Button addTool(LinearLayout tools, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly among the buttons added here.
        tools.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    @Override
    public void onClick(View v) {
        // Compares identity against the stored buttons. Any other view falls through every branch
        // and does nothing.
        if (v == penButton) {
            selectedTarget = TARGET_PEN;
            colorSelector.setVisibility(View.VISIBLE);
        } else if (v == backgroundButton) {
            selectedTarget = TARGET_BACKGROUND;
            colorSelector.setVisibility(View.VISIBLE);
        } else if (v == pictureButton) {
            startActivityForResult(new Intent(this, PictureSelectActivity.class), REQUEST_PICTURE);
        } else if (v == undoButton) {
            sketchPad.undo();
        } else if (v == redoButton) {
            sketchPad.redo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass. A cancelled pick, another request code, or a result without
        // extras leaves the background untouched.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String uri = data.getExtras().getString("uri");
            if (uri != null) {
                try {
                    Bitmap picture = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(uri));
                    sketchPad.setBkBitmap(picture);
                } catch (Exception e) {
                    // A picture that can no longer be read leaves the background as it was.
                }
            }
        }
    }
}
