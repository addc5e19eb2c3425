/*
 * Close-button handler for the custom popup; it starts the popup's animated hide rather than
 * dismissing it at once.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupCloseClickListener implements View.OnClickListener {

	final CustomPopupFragment fragment;
	
	public CustomPopupCloseClickListener(CustomPopupFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.hideWithAnimation();
	}
}
