/*
 * Click handler for the popup's first button: it closes the popup, then runs the popup's listener
 * if one is set.
 */
package unnamed;

import android.view.View;

class ActionClickListener4 implements View.OnClickListener {
	
	final ActionPopupWindow popup;
	
	ActionClickListener4(ActionPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (popup.listener != null) {
			popup.listener.perform();
		}
	}

}
