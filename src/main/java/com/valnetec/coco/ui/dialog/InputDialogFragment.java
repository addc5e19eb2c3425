/*
 * Shows a text input dialog at the bottom of the screen with confirm, clear and cancel controls;
 * their behaviour lives in listener classes that read the fragment through the static accessors.
 * Callers build it with one of two newInstance overloads and must set a result or complete
 * listener before it resumes, or onResume closes it. showLoading and hideLoading lock and unlock
 * the controls around work and record the trimmed text length meanwhile. showTip clears the input
 * and shows the tip text for two seconds.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.InputCancelClickListener;
import unnamed.InputClearClickListener;
import unnamed.InputCompleteListener;
import unnamed.InputConfirmClickListener;
import unnamed.InputDismissListener;
import unnamed.InputResultListener;
import unnamed.InputTextWatcher;
import unnamed.TipHideRunnable;

public class InputDialogFragment extends FixedDialogFragment {
    private static final String TAG = InputDialogFragment.class.getSimpleName();

    private EditText editText;
    private Button confirmButton;
    private ImageView clearButton;
    private InputResultListener resultListener;
    private InputCompleteListener completeListener;
    private View panelView, cancelButton;
    private TextView tipView;
    private String text, hint, tip;
    /**
     * volatile, so the value set in onDestroyView is seen from other threads.
     */
    private volatile boolean destroyed = false;
    /**
     * hasListener is set by either listener setter and checked in onResume.
     */
    private boolean loading = false, hasListener, autoDismiss;
    private Runnable tipHideRunnable;
    /**
     * The trimmed text length taken by showLoading. It is -1 after hideLoading and 0 before either
     * runs.
     */
    private int textLength;

    // Accessors used by the input listeners.
    public static EditText getEditText(InputDialogFragment fragment) {
        return fragment.editText;
    }

    public static Button getConfirmButton(InputDialogFragment fragment) {
        return fragment.confirmButton;
    }

    public static ImageView getClearButton(InputDialogFragment fragment) {
        return fragment.clearButton;
    }

    public static TextView getTipView(InputDialogFragment fragment) {
        return fragment.tipView;
    }

    public static InputResultListener getResultListener(InputDialogFragment fragment) {
        return fragment.resultListener;
    }

    public static InputCompleteListener getCompleteListener(InputDialogFragment fragment) {
        return fragment.completeListener;
    }

    public static boolean isAutoDismiss(InputDialogFragment fragment) {
        return fragment.autoDismiss;
    }

    public static boolean isDestroyed(InputDialogFragment fragment) {
        return fragment.destroyed;
    }

    public static boolean isLoading(InputDialogFragment fragment) {
        return fragment.loading;
    }

    public static int getTextLength(InputDialogFragment fragment) {
        return fragment.textLength;
    }

    /**
     * The tip variant passes no hint or text, so the field starts empty and the confirm button
     * keeps its state from the layout.
     */
    public static InputDialogFragment newInstance(String tip, boolean autoDismiss) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("tip", tip);
        args.putBoolean("autoDismiss", autoDismiss);
        fragment.setArguments(args);
        return fragment;
    }

    public static InputDialogFragment newInstance(String input, String textHint, boolean autoDismiss) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("textHint", textHint);
        args.putString("text", input);
        args.putBoolean("autoDismiss", autoDismiss);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.NoTitleDialogFullScreen);
        if (getArguments() != null) {
            hint = getArguments().getString("textHint");
            text = getArguments().getString("text");
            // A missing key counts as auto-dismiss.
            autoDismiss = getArguments().getBoolean("autoDismiss", true);
            tip = getArguments().getString("tip");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View rootView = inflater.inflate(R.layout.input_contact_dialog, container, false);
        bindViews(rootView);
        // applyArguments uses the views found by bindViews, so this order is fixed.
        applyArguments();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the full display width and keeps the window's current height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
        editText.requestFocus();
        // The field takes focus first so that the keyboard forced visible here opens on it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getDialog().setOnDismissListener(new InputDismissListener(this));
    }

    private void bindViews(View rootView) {
        editText = (EditText) rootView.findViewById(R.id.input_contact);
        editText.addTextChangedListener(new InputTextWatcher(this));

        confirmButton = (Button) rootView.findViewById(R.id.input_confirm);
        confirmButton.setOnClickListener(new InputConfirmClickListener(this, rootView));

        clearButton = (ImageView) rootView.findViewById(R.id.input_clear);
        clearButton.setOnClickListener(new InputClearClickListener(this));

        tipView = (TextView) rootView.findViewById(R.id.input_tips);

        panelView = rootView.findViewById(R.id.panel);
        cancelButton = rootView.findViewById(R.id.input_cancel);
        cancelButton.setOnClickListener(new InputCancelClickListener(this));
    }

    private void applyArguments() {
        if (hint != null) {
            editText.setHint(hint);
        }
        if (text != null) {
            editText.setText(text);
            clearButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners live only in fields, so a dialog without one, such as one the system
        // recreated, closes itself here.
        if (!hasListener) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        if (tipHideRunnable != null) {
            tipHideRunnable = null;
        }
    }

    public void showTip() {
        // Cancels a pending hide so that an earlier timer cannot hide this new tip too soon.
        if (tipHideRunnable != null) {
            tipView.setVisibility(View.INVISIBLE);
            tipView.removeCallbacks(tipHideRunnable);
            tipHideRunnable = null;
        }
        editText.setText("");
        clearButton.setVisibility(View.GONE);
        // The two tests together pass for any non-null tip; a null tip leaves the view's current
        // text.
        if (!TextUtils.isEmpty(tip) || "".equals(tip)) {
            tipView.setText(tip);
        }
        tipView.setVisibility(View.VISIBLE);
        tipHideRunnable = new TipHideRunnable(this);
        // TipHideRunnable runs two seconds later unless a new tip or showLoading removes it first.
        tipView.postDelayed(tipHideRunnable, 2000);
    }

    public void setResultListener(InputResultListener listener) {
        this.resultListener = listener;
        hasListener = true;
    }

    public void setCompleteListener(InputCompleteListener listener) {
        this.completeListener = listener;
        hasListener = true;
    }

    /**
     * Stops outside touches from cancelling the dialog, shows the panel, drops any tip and its
     * timer, and disables confirm and clear while loading is true.
     */
    public void showLoading() {
        getDialog().setCanceledOnTouchOutside(false);
        panelView.setVisibility(View.VISIBLE);
        if (tipHideRunnable != null) {
            tipView.setVisibility(View.INVISIBLE);
            tipView.removeCallbacks(tipHideRunnable);
            tipHideRunnable = null;
        }
        editText.setCursorVisible(false);
        confirmButton.setEnabled(false);
        clearButton.setClickable(false);
        loading = true;
        // Snapshot of the trimmed length; "  ab " gives 2. It is kept until hideLoading sets it to
        // -1.
        textLength = editText.getText().toString().trim().length();
    }

    /**
     * Undoes showLoading and enables confirm again even when the field is empty.
     */
    public void hideLoading() {
        getDialog().setCanceledOnTouchOutside(true);
        panelView.setVisibility(View.INVISIBLE);
        editText.setCursorVisible(true);
        confirmButton.setEnabled(true);
        clearButton.setClickable(true);
        loading = false;
        textLength = -1;
    }
}
