package com.valnetec.common.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

import unnamed.ExchangeCancelClickListener;
import unnamed.ExchangeConfirmClickListener;

/**
 * Offered when coins run short: "auto exchange" turns automatic exchange of the push's money (type 1
 * gold, else game coins) on; the other button closes and hands over to the given listener (which
 * opens the exchange screen).
 */
public class AutoExchangeCoinConfirmDialog extends FixedDialogFragment {
    private View.OnClickListener clickListener;
    private int type;

    public static AutoExchangeCoinConfirmDialog newInstance(View.OnClickListener clickListener, int type) {
        AutoExchangeCoinConfirmDialog dialog = new AutoExchangeCoinConfirmDialog();
        dialog.clickListener = clickListener;
        dialog.type = type;
        return dialog;
    }

    public static int getType(AutoExchangeCoinConfirmDialog dialog) {
        return dialog.type;
    }

    public static View.OnClickListener getClickListener(AutoExchangeCoinConfirmDialog dialog) {
        return dialog.clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_auto_exchange_coin_confirm, container, false);
        view.findViewById(R.id.auto_exchange_coin_cancel).setOnClickListener(new ExchangeCancelClickListener(this));
        view.findViewById(R.id.auto_exchange_coin_confirm).setOnClickListener(new ExchangeConfirmClickListener(this));
        return view;
    }
}
