/*
 * Wraps a caller's click listener. The popup first starts its animated hide, then the wrapped
 * listener runs with the stored view rather than the clicked one.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupWrapClickListener implements View.OnClickListener {

	final CustomPopupFragment fragment;
	final View.OnClickListener listener;
	final View view;
	
	public CustomPopupWrapClickListener(CustomPopupFragment fragment, View.OnClickListener listener, View view) {
		this.fragment = fragment;
		this.listener = listener;
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		fragment.hideWithAnimation();
		listener.onClick(view);
	}	
}
