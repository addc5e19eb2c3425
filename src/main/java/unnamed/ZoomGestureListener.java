/*
 * Handles taps on a ZoomableImageView. A double tap toggles between resetting to the unscaled view
 * and zooming at the tap point. Single taps pass through a three-state tracker, so
 * performSingleTap runs only after the detector reports down, tap up and confirmation, in that
 * order.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnetec.common.ui.widget.ZoomableImageView;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final int STATE_NONE ;
	private final int STATE_DOWN ;
	private final int STATE_TAP;
	final ZoomableImageView view;
	// A single tap is only reported after down -> tap up -> confirmed
	private int tapState;
	private ZoomGestureListener(ZoomableImageView view)
	{
		this.view = view;
		STATE_NONE = 0;
		STATE_DOWN = 1;
		STATE_TAP = 2;
		tapState = STATE_NONE; 
	}

	public ZoomGestureListener(ZoomableImageView view, Object tag)
	{
		this(view);
	}

	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		// When the view is scaled, its matrix, scale and mode are all reset to the initial state;
		// otherwise it zooms by the view's double-tap scale around the touch point.
		if (ZoomableImageView.isScaled(view))
		{
			ZoomableImageView.resetMatrix(view);
			ZoomableImageView.setScale(view, 1.0F);
			ZoomableImageView.setMode(view, ZoomState.INIT);
		} else
		{
			ZoomableImageView.zoomAt(view, event.getX(), event.getY(), ZoomableImageView.getDoubleTapScale(view));
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent event)
	{
		if (tapState == STATE_NONE)
		{
			tapState = STATE_DOWN;
		}
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event)
	{
		if (tapState == STATE_DOWN)
		{
			tapState = STATE_TAP;
		}
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
	{
		boolean flag = false;
		if (tapState == STATE_TAP)
		{
			tapState = STATE_NONE;
			flag = view.performSingleTap();
		}
		return flag;
	}
}
