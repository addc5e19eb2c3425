/*
 * Touch handler for InputLayout. A custom touch listener that consumes the event wins; otherwise a
 * release or cancel calls the open-state or closed-state handler according to status.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.ui.InputLayout;

public class InputLayoutTouchListener implements android.view.View.OnTouchListener {
	final InputLayout layout;

	public InputLayoutTouchListener( final InputLayout layout ) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch( final View v, final MotionEvent event ) {
		if ((InputLayout.getTouchListener(this.layout) != null)
				&& InputLayout.getTouchListener( this.layout ).onTouch( v, event )) {
			// Events consumed by the custom listener skip the release handling.
			return true;
		}
		else {
			Logger2.debug( InputLayout.getLogTag(this.layout), "out event.getAction() ==" + event.getAction() );
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL )
				if (this.layout.status == 1) {
					InputLayout.onTouchReleasedOpen( this.layout );
					Logger2.debug( InputLayout.getLogTag(this.layout), "in event.getAction() =="
							+ event.getAction() );
					InputLayout.setTouchReleased( this.layout, true );
				}
				else
					InputLayout.onTouchReleasedClosed( this.layout );
		}

		// Returns false so the touched view still gets the event.
		return false;
	}
}
