/*
 * Back-key handler for the custom popup dialog. A back key-down starts the animated hide and is
 * consumed. Every other event, including the back key-up, returns false so default handling
 * applies.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupKeyListener implements DialogInterface.OnKeyListener {

	final CustomPopupFragment fragment;

	public CustomPopupKeyListener(CustomPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean ret = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			fragment.hideWithAnimation();
			ret = true;
		}
		return ret;
	}
}
