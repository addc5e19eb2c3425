/*
 * Turns pinch gestures into zooms on a ZoomableImageView and switches it to ZOOM mode when a pinch
 * starts.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.valnetec.common.ui.widget.ZoomableImageView;

public class ZoomScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ZoomableImageView view;
	
	private ZoomScaleListener(ZoomableImageView view)
    {
        this.view = view;
    }

	public ZoomScaleListener(ZoomableImageView view, Object tag)
    {
        this(view);
    }
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
    {
		ZoomableImageView.setMode(view, ZoomState.ZOOM);
        return true;
    }

	@Override
	public boolean onScale(ScaleGestureDetector detector)
    {
		// The factor is relative to the previous event. Returning true marks it consumed, so the
		// detector measures the next factor from this point.
		ZoomableImageView.zoomAt(view, detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
        return true;
    }
}
