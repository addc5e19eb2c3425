/*
 * Cancel handler for the mic-mode dialog. It restores the room's root view and removes the
 * dialog's view without sending any change.
 */
package unnamed;

import android.view.View;

class SeatEditCancelListener implements View.OnClickListener {
    final SeatEditClickListener parent;
    final MicModeSwitchView dialog;

    SeatEditCancelListener(SeatEditClickListener parent, MicModeSwitchView dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(dialog.getView());
    }
}
