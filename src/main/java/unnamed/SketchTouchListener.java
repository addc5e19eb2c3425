package unnamed;

import android.view.MotionEvent;

import com.valnetec.coco.drawingboard.view.SketchPadView;

/**
 * Receives touch down and up from the sketch pad, along with the raw event.
 */
public interface SketchTouchListener {
	public void onTouchDown(SketchPadView sp, MotionEvent me);
	public void onTouchUp(SketchPadView sp, MotionEvent me);
}
