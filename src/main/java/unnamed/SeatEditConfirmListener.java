/*
 * Confirm handler for the mic-mode dialog; it may send an edit request, then always closes the
 * dialog.
 */
package unnamed;

import android.view.View;

class SeatEditConfirmListener implements View.OnClickListener {
    final SeatEditClickListener parent;
    final MicModeSwitchView dialog;

    SeatEditConfirmListener(SeatEditClickListener parent, MicModeSwitchView dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A request goes out only if the dialog reports a change. The third argument is 0 when the
        // option is selected on and 1 otherwise, and the other fields come from the stored room
        // info.
        if (dialog.isChanged()) {
            ServiceLocator2.get(MainApi.class).fetchNamedPage(parent.info.getDesc(),
                    parent.info.getSeatMode(), dialog.isSelectedOn() ? 0 : 1, parent.info.getVisible(),
                    new RoomEditCallback(this, parent.room));
        }
        parent.room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(dialog.getView());
    }
}
