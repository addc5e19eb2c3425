/*
 * On click, asks the game model to lock the dialog's selected seat, sending the zero-based index
 * plus one. The result goes to a SeatLockCallback2 that gets this listener as both its dialog
 * holder and its owner.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfSeatOperationDialog;

// 座位锁定点击事件
public class SeatLockClickListener2 implements View.OnClickListener {
    final WolfSeatOperationDialog dialog;

    public SeatLockClickListener2(WolfSeatOperationDialog wolfSeatOperationDialog) {
        this.dialog = wolfSeatOperationDialog;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.getService(WolfGameModel.class).lockOrUnlockSeat(true, WolfSeatOperationDialog.getSelectedSeat(this.dialog) + 1, new SeatLockCallback2(this, this));
    }
}
