/*
 * Touch handler that starts the popup's animated hide on any touch event; returning false lets the
 * touched view still receive the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupTouchListener implements View.OnTouchListener {

	final CustomPopupFragment fragment;
	
	public CustomPopupTouchListener(CustomPopupFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideWithAnimation();
		return false;
	}
}
