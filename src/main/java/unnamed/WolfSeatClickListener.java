/*
 * Sends a seat operation with code 2 for the seat picked in the dialog, adding one to the
 * selection so that selection 0 is sent as seat 1. WolfSeatResultCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfSeatOperationDialog;

public class WolfSeatClickListener implements View.OnClickListener {
    final WolfSeatOperationDialog dialog;

    public WolfSeatClickListener(WolfSeatOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.getService(WolfGameModel.class).operateSeat(2, WolfSeatOperationDialog.getSelectedSeat(this.dialog) + 1, new WolfSeatResultCallback(this, this));
    }
}
