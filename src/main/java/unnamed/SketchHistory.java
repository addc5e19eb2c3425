/*
 * Undo and redo history of strokes for a SketchPadView. Strokes sit in an undo stack ordered
 * oldest first and capped at maxSteps. Once the stack is full, the oldest stroke moves to an
 * archived list, where it can no longer be undone but is still replayed. Undo and redo move the
 * top stroke between the two stacks and then rebuild the canvas: reset its base, draw the archived
 * strokes, draw the undo stack in order, and invalidate the view.
 */
package unnamed;

import android.graphics.Canvas;

import com.valnetec.coco.drawingboard.view.SketchPadView;

import java.util.ArrayList;

public class SketchHistory {
    /**
     * Only canvasView is redrawn; sketchPad is consulted only for whether a backup bitmap exists.
     */
    final SketchPadView sketchPad;

    private int maxSteps;
    private SketchPadView canvasView;

    private ArrayList<StrokeTool> undoStack;
    private ArrayList<StrokeTool> redoStack;

    /**
     * Strokes pushed out of the undo stack. They are drawn on every rebuild and removed only by
     * clear().
     */
    private ArrayList<StrokeTool> archived;

    public SketchHistory(SketchPadView sketchPad, SketchPadView canvasView, int steps) {
        this.sketchPad = sketchPad;

        maxSteps = 0;
        this.canvasView = null;

        undoStack = new ArrayList<StrokeTool>();
        redoStack = new ArrayList<StrokeTool>();
        archived = new ArrayList<StrokeTool>();

        this.canvasView = canvasView;
        maxSteps = steps;
    }

    /**
     * When maxSteps is 0 or less the undo stack is unbounded. Null strokes are ignored. New
     * strokes clear the redo stack.
     */
    public void addStroke(StrokeTool strokeTool) {
        if (strokeTool != null) {
            // For example, with maxSteps 3, undo [a,b,c] and a new stroke d, archived becomes [a]
            // and undo becomes [b,c,d].
            if (undoStack.size() == maxSteps && maxSteps > 0) {
                StrokeTool oldest = undoStack.get(0);
                archived.add(oldest);

                undoStack.remove(0);
            }// end if

            redoStack.clear();
            undoStack.add(strokeTool);
        }// end if
    }// end addStroke

    public void clear() {
        redoStack.clear();
        undoStack.clear();
        archived.clear();
    }// end clear

    /**
     * Does nothing when there is nothing to undo or canvasView is null. For example, undo [a,b]
     * and redo [] become undo [a] and redo [b].
     */
    public void undo() {
        if (canUndo() && canvasView != null) {
            StrokeTool strokeTool = undoStack.get(undoStack.size() - 1);
            redoStack.add(strokeTool);

            undoStack.remove(undoStack.size() - 1);

            // Resets the canvas base before replay: to the backup bitmap when sketchPad has one,
            // otherwise to a newly allocated bitmap of the canvas size.
            if (SketchPadView.readBackupBitmap(sketchPad) != null) {
                canvasView.setTempForeBitmap(SketchPadView.readBackupBitmap(canvasView));
            }// end if
            else {
                canvasView.allocateBitmap(
                        SketchPadView.readCanvasWidth(canvasView),
                        SketchPadView.readCanvasHeight(canvasView));
            }// end else

            // Read only after the base is reset, so the replay targets the canvas in its current
            // state.
            Canvas canvas = SketchPadView.readCanvas(canvasView);

            // Archived strokes are older, so they are drawn first. Replay must follow drawing
            // order because an eraser stroke clears only what was drawn before it.
            for (StrokeTool arc: archived) {
                arc.draw(canvas);
            }// end for

            for (StrokeTool stroke: undoStack) {
                stroke.draw(canvas);
            }// end for

            canvasView.invalidate();
        }// end if
    }// end undo

    /**
     * Mirrors undo: undo [a] and redo [b] become undo [a,b]. A new addStroke after an undo empties
     * redo, so the undone stroke can no longer be redone.
     */
    public void redo() {
        if (canRedo() && canvasView != null) {
            StrokeTool strokeTool = redoStack.get(redoStack.size() - 1);
            undoStack.add(strokeTool);

            redoStack.remove(redoStack.size() - 1);

            if (SketchPadView.readBackupBitmap(sketchPad) != null) {
                canvasView.setTempForeBitmap(SketchPadView.readBackupBitmap(canvasView));
            }// end if
            else {
                canvasView.allocateBitmap(
                        SketchPadView.readCanvasWidth(canvasView),
                        SketchPadView.readCanvasHeight(canvasView));
            }// end else

            Canvas canvas = SketchPadView.readCanvas(canvasView);

            for (StrokeTool arc: archived) {
                arc.draw(canvas);
            }// end for

            for (StrokeTool stroke: undoStack) {
                stroke.draw(canvas);
            }// end for

            canvasView.invalidate();
        }// end if
    }// end redo

    /**
     * Archived strokes do not count, so once the undo stack is empty they can no longer be undone.
     */
    public boolean canUndo() {
        return undoStack.size() > 0;
    }// end canUndo

    public boolean canRedo() {
        return redoStack.size() > 0;
    }// end canRedo
}// end SketchHistory
