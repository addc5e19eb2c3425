/*
 * Hides the input dialog's tips view, keeping its layout space, unless the fragment is destroyed
 * or the tips view is null.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

public class InputHintRunnable implements Runnable {
	
	final InputDialogFragment fragment;
	public InputHintRunnable(InputDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (!InputDialogFragment.isDestroyed(fragment) && InputDialogFragment.getTipsView(fragment)!=null) {
			InputDialogFragment.getTipsView(fragment).setVisibility(View.INVISIBLE);
		}
	}
}
