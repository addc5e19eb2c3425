/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user types an amount
 * to exchange at the rate from ExchangeService. The rate is read once in initViews and passed,
 * with this fragment, to a text watcher; a separate listener is attached to the confirm button.
 * Both reach the result view, input and button through the static getters. Those fields are set
 * only when onCreateView runs, so the getters return null before then. onStart then widens the
 * window, focuses the input and asks for the soft keyboard.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.AmountTextWatcher;
import unnamed.GoldExchangeConfirmListener;
import unnamed.ExchangeService;
import unnamed.ServiceLocator2;

public class DianmondGoldChangeFragment extends FixedDialogFragment {

    private TextView resultView;
    private EditText amountInput;
    private Button confirmButton;

    // Accessors used by the amount watcher and the confirm listener.
    public static TextView getResultView(DianmondGoldChangeFragment fragment) {
        return fragment.resultView;
    }

    public static EditText getAmountInput(DianmondGoldChangeFragment fragment) {
        return fragment.amountInput;
    }

    public static Button getConfirmButton(DianmondGoldChangeFragment fragment) {
        return fragment.confirmButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has an effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        final View view = inflater.inflate(R.layout.dialog_dianmond_change, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart, once the dialog window exists. The width is stretched to the display
        // width in pixels, and the window's current height is kept.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        amountInput.requestFocus();
        // Asks for the keyboard to be shown together with the focus set on the amount input just
        // above.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initViews(View view) {
        resultView = (TextView) view.findViewById(R.id.gold_to_dianmond_exchange_result);
        amountInput = (EditText) view.findViewById(R.id.gold_to_dianmond_input);
        confirmButton = (Button) view.findViewById(R.id.gold_to_dianmond_confirm);
        // The rate is read only once, so a later change in the service reaches neither the hint
        // nor the watcher.
        final int exchangeRate = ServiceLocator2.get(ExchangeService.class).getGoldPerDiamond();
        // With a rate of 100, the hint reads "1钻 = 100金币".
        amountInput.setHint("1钻"+" = " + exchangeRate + "金币");
        amountInput.addTextChangedListener(new AmountTextWatcher(this, exchangeRate));

        view.findViewById(R.id.gold_to_dianmond_confirm).setOnClickListener(new GoldExchangeConfirmListener(this));
    }

}
