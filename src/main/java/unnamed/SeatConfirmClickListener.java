/*
 * Swaps the settings panel for a new gain control dialog: removes the panel's view, wires the
 * dialog's OK and cancel handlers, shows the dialog and hides the room's root view.
 */
package unnamed;

import android.view.View;

class SeatConfirmClickListener implements View.OnClickListener {
    final RoomActivity room;
    final SettingsPanel seat;

    SeatConfirmClickListener(RoomActivity room, SettingsPanel seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        FloatViewManager.getInstance().removeView(seat.getRootView());
        GainControlView dialog = new GainControlView(room.context);
        dialog.setOnConfirmListener(new SeatConfirmOkListener(this, dialog));
        dialog.setOnCancelListener(new SeatConfirmCancelListener(this, dialog));
        FloatViewManager.getInstance().showView(dialog.getView());
        // INVISIBLE keeps the room's layout space, and both dialog handlers set it back to
        // VISIBLE.
        room.rootView.setVisibility(View.INVISIBLE);
    }
}
