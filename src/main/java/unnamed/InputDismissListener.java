package unnamed;

import android.content.DialogInterface;

import com.valnetec.common.ui.dialog.InputDialogFragment;

/**
 * When the dialog closes, notifies the optional listener, then removes the fragment too.
 */
public class InputDismissListener implements DialogInterface.OnDismissListener {

	final InputDialogFragment fragment;
	
	public InputDismissListener(InputDialogFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (InputDialogFragment.getDismissListener(fragment)!=null) {
			InputDialogFragment.getDismissListener(fragment).onDismiss();
		}
		// Skipped once detached, since dismiss needs a fragment manager.
		if (fragment.getActivity()!=null && fragment.getActivity().getSupportFragmentManager()!=null) {
			fragment.dismiss();
		}
	}
}
