/*
 * Dialog offering the actions for one seat: sit down, lock it or unlock it. The owner sets
 * seatIndex and seatInfo before the view is created. onViewCreated first hides all three actions,
 * then shows those that apply, and it works out visibility only once, so later setter calls do not
 * refresh it. Each action's click goes to a listener object built with this dialog, which can read
 * the seat back through getSelectedSeat.
 */
package com.valnetec.common.game.wolf;

import com.valnetec.common.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.SeatLockClickListener2;
import unnamed.SeatUnlockClickListener2;
import unnamed.WolfSeatClickListener;
import unnamed.WolfGameModel;
import unnamed.ServiceLocator2;
import unnamed.WolfSeatInfo;

public class WolfSeatOperationDialog extends FixedDialogFragment implements View.OnClickListener {

    /**
     * Stays -1 until setSeatIndex is called, and getSelectedSeat returns it unchanged.
     */
    private int seatIndex = -1;
    private WolfSeatInfo seatInfo;
    private TextView sitDownView;
    private TextView lockSeatView;
    private TextView unlockSeatView;

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setSeatInfo(WolfSeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wolf_seat_operation_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sitDownView = (TextView) findView(R.id.sit_down);
        lockSeatView = (TextView) findView(R.id.lock_seat);
        unlockSeatView = (TextView) findView(R.id.unlock_seat);

        sitDownView.setVisibility(View.GONE);
        lockSeatView.setVisibility(View.GONE);
        unlockSeatView.setVisibility(View.GONE);

        // 未坐下的用户
        if (ServiceLocator2.get(WolfGameModel.class).getMyPlayer().getUid() <= 0) {
            sitDownView.setVisibility(View.VISIBLE);
        }

        // 空座位
        if (seatInfo != null && seatInfo.getUid() <= 0) {
            if (seatInfo.isLocked()) {
                unlockSeatView.setVisibility(View.VISIBLE);
            } else {
                lockSeatView.setVisibility(View.VISIBLE);
            }
        }

        sitDownView.setOnClickListener(new WolfSeatClickListener(this));
        lockSeatView.setOnClickListener(new SeatLockClickListener2(this));
        unlockSeatView.setOnClickListener(new SeatUnlockClickListener2(this));
    }

    @Override
    public void onClick(View view) {
        // Do nothing
    }

    // Accessors for the helper classes.
    public static int getSelectedSeat(WolfSeatOperationDialog owner) {
        return owner.seatIndex;
    }
}
