/*
 * Touch handler for the image popup's dismiss area: any touch closes the popup, and returning
 * false leaves the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
	
	final ImagePopupWindow popup;

	
	DismissTouchListener(ImagePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return false;
	}
}
