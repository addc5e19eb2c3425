package com.valnetec.common.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ConfirmCashClick;
import unnamed.ConfirmDialogDismissClick;

/**
 * Asks to confirm a cash withdrawal: the gold beans it costs and the yuan it pays. "确定" submits
 * it (ConfirmCashClick), "取消" closes the dialog.
 */
public class CashExchangeConfirmDialog extends FixedDialogFragment {
    private int consumeGoldBean;
    private int rmbAmount;

    public static CashExchangeConfirmDialog newInstance(int consumeGoldBean, int rmbAmount) {
        CashExchangeConfirmDialog dialog = new CashExchangeConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("gold_bean", consumeGoldBean);
        args.putInt("rmb", rmbAmount);
        dialog.setArguments(args);
        return dialog;
    }

    // Accessors for the click classes that work on this dialog.
    public static int getConsumeGoldBean(CashExchangeConfirmDialog dialog) {
        return dialog.consumeGoldBean;
    }

    /** The amount in yuan (the request sends fen). */
    public static int getRmbAmount(CashExchangeConfirmDialog dialog) {
        return dialog.rmbAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            consumeGoldBean = getArguments().getInt("gold_bean");
            rmbAmount = getArguments().getInt("rmb");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cash_exchange_confirm, container, false);
        TextView message = (TextView) view.findViewById(R.id.cash_confirm_message);
        message.setText(String.format("确定消耗%d金豆提现%d元？", consumeGoldBean, rmbAmount));
        view.findViewById(R.id.cash_confirm_cancel).setOnClickListener(new ConfirmDialogDismissClick(this));
        view.findViewById(R.id.cash_confirm_ok).setOnClickListener(new ConfirmCashClick(this));
        return view;
    }
}
