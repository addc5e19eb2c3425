/*
 * Cancel handler for the gain dialog that SeatConfirmClickListener opens. It makes the room's root
 * view visible again and removes the dialog's view from the float view manager.
 */
package unnamed;

import android.view.View;

class SeatConfirmCancelListener implements View.OnClickListener {
    final SeatConfirmClickListener parent;
    final GainControlView dialog;

    SeatConfirmCancelListener(SeatConfirmClickListener parent, GainControlView dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(dialog.getView());
    }
}
