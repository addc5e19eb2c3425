/*
 * Confirm-button handler for the custom popup; like the close button, it only triggers the popup's
 * animated hide.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupConfirmClickListener implements View.OnClickListener {

	final CustomPopupFragment fragment;
	
	public CustomPopupConfirmClickListener(CustomPopupFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.hideWithAnimation();

	}
}
