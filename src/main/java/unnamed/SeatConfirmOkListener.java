/*
 * OK handler for the gain dialog. Like the cancel handler, it shows the room's root view again and
 * removes the dialog's view from the float view manager.
 */
package unnamed;

import android.view.View;

class SeatConfirmOkListener implements View.OnClickListener {
    final SeatConfirmClickListener parent;
    final GainControlView dialog;

    SeatConfirmOkListener(SeatConfirmClickListener parent, GainControlView dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(dialog.getView());
    }
}
