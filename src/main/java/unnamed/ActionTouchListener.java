/*
 * Touch handler for the popup's dismiss area: any touch closes the popup and runs its listener if
 * set, and returning false leaves the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ActionTouchListener implements View.OnTouchListener {
	
	final ActionPopupWindow popup;
	
	ActionTouchListener(ActionPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		if (popup.listener != null) {
			popup.listener.perform();
		}
		return false;
	}

}
