/*
 * On a paint-close event it resets the drawing board in order: hide the answer images, hide the
 * paint view, clear the pad's strokes, then sync the drawing state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class SketchResetListener implements EventListener {
    final SkethPadRelative relative;

    public SketchResetListener(SkethPadRelative relative) {
        this.relative = relative;
    }

    @Override
    public void onEvent(String eventType, Object payload) {
        this.handleEvent(eventType, (PaintCloseEvent)payload);
    }

    public void handleEvent(String type, PaintCloseEvent event) {
        SkethPadRelative.hideAnswerImages(relative);
        // INVISIBLE keeps the view's layout space, so the surrounding views do not shift.
        SkethPadRelative.paintViewOf(relative).setVisibility(View.INVISIBLE);
        SkethPadRelative.sketchPadOf(relative).clearStrokes();
        SkethPadRelative.syncDrawingState(relative);
    }
}
