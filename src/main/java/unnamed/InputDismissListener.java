/*
 * Reacts to the input dialog closing, for either fragment type. The coco fragment is dismissed
 * with state loss allowed, and only while it is attached to an activity. The other fragment first
 * notifies its own dismiss listener, then dismisses itself when its activity and that activity's
 * fragment manager both exist.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetec.common.ui.dialog.InputDialogFragment;

public class InputDismissListener implements DialogInterface.OnDismissListener {

	final InputDialogFragment fragment;
	final com.valnetec.coco.ui.dialog.InputDialogFragment cocoFragment;

	public InputDismissListener(InputDialogFragment fragment) {
		this.fragment = fragment;
		this.cocoFragment = null;
	}

	public InputDismissListener(com.valnetec.coco.ui.dialog.InputDialogFragment fragment) {
		this.fragment = null;
		this.cocoFragment = fragment;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (cocoFragment != null) {
			if (cocoFragment.getActivity() != null) {
				cocoFragment.dismissAllowingStateLoss();
			}
			return;
		}
		if (InputDialogFragment.getDismissListener(fragment)!=null) {
			InputDialogFragment.getDismissListener(fragment).onDismiss();
		}
		if (fragment.getActivity()!=null && fragment.getActivity().getSupportFragmentManager()!=null) {
			fragment.dismiss();
		}
	}
}
