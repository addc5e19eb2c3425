/*
 * Opens the mic-mode switch dialog in place of the settings panel: removes the panel, wires the
 * confirm and cancel handlers, shows the dialog and hides the room's root view. The confirm
 * handler later sends the room info stored here.
 */
package unnamed;

import android.view.View;

class SeatEditClickListener implements View.OnClickListener {
    final RoomActivity room;
    final SettingsPanel seat;
    final VoiceRoomInfo info;

    SeatEditClickListener(RoomActivity room, SettingsPanel seat, VoiceRoomInfo info) {
        this.room = room;
        this.seat = seat;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        FloatViewManager.getInstance().removeView(seat.getRootView());
        MicModeSwitchView dialog = new MicModeSwitchView(room.context);
        dialog.setOnConfirmListener(new SeatEditConfirmListener(this, dialog));
        dialog.setOnCancelListener(new SeatEditCancelListener(this, dialog));
        FloatViewManager.getInstance().showView(dialog.getView());
        room.rootView.setVisibility(View.INVISIBLE);
    }
}
