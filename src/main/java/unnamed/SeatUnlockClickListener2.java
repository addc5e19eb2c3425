/*
 * On click, asks the game model to unlock the dialog's selected seat (false selects unlock),
 * sending the zero-based index plus one. The result goes to a SeatUnlockCallback2 that gets this
 * listener as both its dialog holder and its owner.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfSeatOperationDialog;

// 座位解锁点击事件
public class SeatUnlockClickListener2 implements View.OnClickListener {
    final WolfSeatOperationDialog dialog;

    public SeatUnlockClickListener2(WolfSeatOperationDialog wolfSeatOperationDialog) {
        this.dialog = wolfSeatOperationDialog;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.getService(WolfGameModel.class).lockOrUnlockSeat(false, WolfSeatOperationDialog.getSelectedSeat(this.dialog) + 1, new SeatUnlockCallback2(this, this));
    }
}
