/*
 * Back-key handler for the input fragment: any back key event, down or up, dismisses the fragment
 * and is consumed; other keys return false.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valnetec.common.ui.dialog.InputFragment;

public class InputKeyListener implements DialogInterface.OnKeyListener {
	
	final InputFragment fragment;
	
	public InputKeyListener(InputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			fragment.dismiss();
			ret = true;
		}
		return ret;
	}
}
