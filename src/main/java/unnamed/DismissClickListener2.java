/*
 * Click handler for the popup's optional second button: it only closes the popup and never runs
 * its ActionListener.
 */
package unnamed;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	
	final ActionPopupWindow popup;
	
	DismissClickListener2(ActionPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
