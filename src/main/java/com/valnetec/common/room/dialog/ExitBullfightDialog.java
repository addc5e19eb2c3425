/*
 * Asks the user to confirm leaving the bullfight game and requests the win rate for the account
 * uid to show while they decide. onCreate captures the account uid and the current room rid.
 * onViewCreated binds the views and starts the win-rate request, and onClick either closes the
 * dialog or sends the exit request for the captured rid. The win-rate view is exposed to code
 * outside the class through a static accessor.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.BullFightService;
import unnamed.BullfightExitCallback;
import unnamed.BullfightStatsCallback;
import unnamed.DensityUtil;
import unnamed.MainApi;
import unnamed.ServiceLocator;
import unnamed.UserManager;

/**
 * 离开斗牛游戏对话框
 */
public class ExitBullfightDialog extends FixedDialogFragment implements View.OnClickListener{
    private TextView winRateText;
    private TextView closeButton;
    private TextView exitButton;


    private int bullFightId;
    private String bullFightRid;

    public static TextView getWinRateText(ExitBullfightDialog dialog) {
        return dialog.winRateText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        // The win rate shown is the user's own, and the exit leaves the game of the current room.
        bullFightId = ServiceLocator.get(UserManager.class).getAccountInfo().uid;
        // Captured once at creation, so an exit request targets the room that was current when the
        // dialog opened, even if the settings change later.
        bullFightRid = ServiceLocator.get(MainApi.class).getSettings().getRid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_bull_fight_layout,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        winRateText  = (TextView) findView(R.id.exit_bull_fight_win_rate_text);

        closeButton = (TextView) findView(R.id.exit_bull_fight_close_dialog);
        exitButton = (TextView) findView(R.id.exit_bull_fight_exit_game);

        closeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // Started only after winRateText is bound; the callback is given this dialog for both of
        // its parameters.
        ServiceLocator.get(BullFightService.class).fetchWinRate(bullFightId, new BullfightStatsCallback(this, this));
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: on a screen 1080 pixels wide, if dip2px(24) gives 72 and dip2px(144) gives 432,
        // the dialog is 1008 by 432 pixels.
        getDialog().getWindow().setLayout(dm.widthPixels - DensityUtil.dip2px(24.0F),DensityUtil.dip2px(144.0F));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeButton.getId()) {
            dismiss();
        } else if (v.getId() == exitButton.getId()) {
            // Unlike the close branch, this branch does not dismiss the dialog itself.
            ServiceLocator.get(BullFightService.class).exitGame(bullFightRid, new BullfightExitCallback(this, this));
        }
    }
}
