/*
 * Runnable that syncs the drawing state and then redraws the saved strokes, in that order, so both
 * can be posted to run later.
 */
package unnamed;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class SketchResetRunnable implements Runnable {
    final SkethPadRelative relative;

    public SketchResetRunnable(SkethPadRelative relative) {
        this.relative = relative;
    }

    @Override
    public void run() {
        SkethPadRelative.syncDrawingState(relative);
        SkethPadRelative.drawSavedStrokes(relative);
    }
}
