/*
 * Listens for the password typed into an input dialog. On confirm, it locks the dialog's input and
 * then asks RoomJoinHelper2 to join the stored room with that password.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

final class InputConfirmListener implements InputResultListener {
	final FragmentActivity activity;
	final String roomId;
	final InputDialogFragment dialog;

	@Override
	public void onInput(View view, String password) {
		dialog.lockInput();
		RoomJoinHelper2.joinRoomWithPassword(this.activity, this.roomId, password, 0);
	}

	InputConfirmListener(InputDialogFragment inputDialogFragment, FragmentActivity fragmentActivity, String roomId) {
		this.dialog = inputDialogFragment;
		this.activity = fragmentActivity;
		this.roomId = roomId;
	}
}
