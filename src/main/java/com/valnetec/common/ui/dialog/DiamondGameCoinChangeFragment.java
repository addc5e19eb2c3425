/*
 * Bottom sheet where the user types a diamond amount to change into game coins. The text watcher
 * gets the rate from StatsApi's average, cast to int, and the submit listener handles the request;
 * both reach the views through the static accessors. onCreateView builds and wires the views.
 * onStart then stretches the window to screen width and opens the keyboard on the input.
 */
package com.valnetec.common.ui.dialog;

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

import com.valnetec.common.R;

import unnamed.CoinChangeTextWatcher;
import unnamed.CoinChangeClickListener2;
import unnamed.StatsApi;
import unnamed.ServiceLocator2;

/**
 * Bottom dialog changing diamonds into game coins at the game-coin rate, for the room the user
 * is in (plug-in build).
 */
public class DiamondGameCoinChangeFragment extends FixedDialogFragment {

    private EditText inputEdit;
    private Button submitButton;
    private TextView goldTitle;

    // Accessors used by the text watcher and the submit listener.
    public static EditText getInputEdit(DiamondGameCoinChangeFragment fragment) {
        return fragment.inputEdit;
    }

    public static Button getSubmitButton(DiamondGameCoinChangeFragment fragment) {
        return fragment.submitButton;
    }

    public static TextView getGoldTitle(DiamondGameCoinChangeFragment fragment) {
        return fragment.goldTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window gravity is set before inflating, so the dialog sits at the bottom edge of the
        // screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_diamond_gold_input, container, false);
        inputEdit = (EditText) view.findViewById(R.id.diamond_input);
        submitButton = (Button) view.findViewById(R.id.exchange_submit);
        goldTitle = (TextView) view.findViewById(R.id.exchange_title);
        goldTitle.setText("钻/游戏币");
        // Submit waits for a positive amount; the watcher enables it and shows what it buys.
        submitButton.setEnabled(false);
        // The rate is read once here, so a change while the dialog is open is not seen by the
        // watcher.
        inputEdit.addTextChangedListener(new CoinChangeTextWatcher(this, (int) ServiceLocator2.get(StatsApi.class).getAverage()));
        submitButton.setOnClickListener(new CoinChangeClickListener2(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the full screen width in pixels, while the height keeps the window's
        // current value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        inputEdit.requestFocus();
        // Requesting focus together with a visible soft-input state opens the keyboard as soon as
        // the dialog shows.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
