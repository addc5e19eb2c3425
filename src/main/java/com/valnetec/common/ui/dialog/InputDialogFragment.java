/*
 * Bottom input dialog whose listeners (text watcher, confirm, clear, cancel, dismiss) live in
 * separate classes and reach its views and flags through the static accessors. Arguments are read
 * in onCreate, the views are built and prefilled in onCreateView, and onStart sizes the window,
 * opens the keyboard and sets the dismiss listener, so the views exist only from onCreateView on.
 * showTip clears the field and shows the tip for two seconds. lockInput and unlockInput switch
 * confirm and the panel, and record the text length while a request runs.
 */
package com.valnetec.common.ui.dialog;

import android.os.Bundle;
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

import com.valnetec.common.R;

import unnamed.InputCancelClickListener;
import unnamed.InputClearClickListener;
import unnamed.InputDismissListener;
import unnamed.InputHintRunnable;
import unnamed.InputResultListener;
import unnamed.InputSubmitClickListener;
import unnamed.InputTextWatcher;
import unnamed.OnInputDismissListener;

/**
 * Full-width input dialog at the bottom of the screen for a short code (room passwords, tags):
 * letters and digits only, otherwise the tip shows for two seconds. While locked (a request for
 * the input runs) the text cannot grow and confirm stays off.
 */
public class InputDialogFragment extends FixedDialogFragment {
    private EditText inputEdit;
    private Button submitButton;
    private ImageView toggleIcon;
    private TextView tipsView;
    private View panelView;
    private InputResultListener submitListener;
    private OnInputDismissListener dismissListener;
    private String text;
    private String hint;
    private String tip;
    private boolean autoDismiss;
    private boolean locked;
    /**
     * The length of the text at lockInput. It is -1 while unlocked, and also when the input was
     * locked before the views existed.
     */
    private int inputLength = -1;
    /**
     * Volatile, so a read through isDestroyed from another thread sees the flag set in
     * onDestroyView.
     */
    private volatile boolean destroyed;
    /**
     * The pending hide of the tip, kept so it can be cancelled on a new tip or on destroy.
     */
    private Runnable tipRunnable;

    /** A dialog whose tip (shown for wrong input) is given; the field starts empty. */
    public static InputDialogFragment newInstance(String tip, boolean autoDismiss) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("tip", tip);
        args.putBoolean("autoDismiss", autoDismiss);
        fragment.setArguments(args);
        return fragment;
    }

    /** A dialog prefilled with text, with a hint for the empty field. */
    public static InputDialogFragment newInstanceWithHint(String text, String hint, boolean autoDismiss) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        // No tip is stored, so showTip keeps whatever text the tips view already has.
        args.putString("textHint", hint);
        args.putBoolean("autoDismiss", autoDismiss);
        fragment.setArguments(args);
        return fragment;
    }

    // Accessors used by the input listeners.
    public static EditText getInputEdit(InputDialogFragment fragment) {
        return fragment.inputEdit;
    }

    public static Button getSubmitButton(InputDialogFragment fragment) {
        return fragment.submitButton;
    }

    public static ImageView getToggleIcon(InputDialogFragment fragment) {
        return fragment.toggleIcon;
    }

    public static TextView getTipsView(InputDialogFragment fragment) {
        return fragment.tipsView;
    }

    public static InputResultListener getSubmitListener(InputDialogFragment fragment) {
        return fragment.submitListener;
    }

    public static OnInputDismissListener getDismissListener(InputDialogFragment fragment) {
        return fragment.dismissListener;
    }

    public static boolean isAutoDismiss(InputDialogFragment fragment) {
        return fragment.autoDismiss;
    }

    public static boolean isDestroyed(InputDialogFragment fragment) {
        return fragment.destroyed;
    }

    public static boolean isLocked(InputDialogFragment fragment) {
        return fragment.locked;
    }

    public static int getInputLength(InputDialogFragment fragment) {
        return fragment.inputLength;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.NoTitleDialogFullScreen);
        if (getArguments() != null) {
            text = getArguments().getString("text");
            hint = getArguments().getString("textHint");
            tip = getArguments().getString("tip");
            // A missing flag means auto dismiss; with no arguments at all, the field stays false.
            autoDismiss = getArguments().getBoolean("autoDismiss", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting gravity before inflating puts the dialog at the bottom of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View rootView = inflater.inflate(R.layout.input_contact_dialog, container, false);
        inputEdit = (EditText) rootView.findViewById(R.id.input_contact);
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        submitButton = (Button) rootView.findViewById(R.id.input_confirm);
        submitButton.setOnClickListener(new InputSubmitClickListener(this, rootView));
        toggleIcon = (ImageView) rootView.findViewById(R.id.input_clear);
        toggleIcon.setOnClickListener(new InputClearClickListener(this));
        tipsView = (TextView) rootView.findViewById(R.id.input_tips);
        panelView = rootView.findViewById(R.id.panel);
        rootView.findViewById(R.id.input_cancel).setOnClickListener(new InputCancelClickListener(this));
        if (hint != null) {
            inputEdit.setHint(hint);
        }
        if (!TextUtils.isEmpty(text)) {
            inputEdit.setText(text);
            // Puts the cursor after the prefilled text.
            inputEdit.setSelection(text.length());
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        inputEdit.requestFocus();
        // Always-visible keeps the keyboard up whenever the dialog's window takes focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Set on the dialog each time the fragment starts.
        getDialog().setOnDismissListener(new InputDismissListener(this));
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        if (tipRunnable != null && tipsView != null) {
            // Removing the pending hide keeps it from running after the view is gone.
            tipsView.removeCallbacks(tipRunnable);
        }
        tipRunnable = null;
        super.onDestroyView();
    }

    public void setSubmitListener(InputResultListener listener) {
        this.submitListener = listener;
    }

    public void setDismissListener(OnInputDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Clears the field and shows the tip for two seconds; a second call restarts the two seconds. */
    public void showTip() {
        // Before onCreateView there are no views, so nothing is shown.
        if (tipsView == null) {
            return;
        }
        if (tipRunnable != null) {
            // Without this, the first call's hide would cut a repeated tip short.
            tipsView.removeCallbacks(tipRunnable);
        }
        // Clearing the field also runs the text watcher.
        inputEdit.setText("");
        if (tip != null) {
            tipsView.setText(tip);
        }
        tipsView.setVisibility(View.VISIBLE);
        tipRunnable = new InputHintRunnable(this);
        tipsView.postDelayed(tipRunnable, 2000);
    }

    /** While a request for the input runs: the text cannot grow and confirm is off. */
    public void lockInput() {
        locked = true;
        if (inputEdit != null) {
            // The length is recorded only when the views exist; before that, inputLength stays -1.
            inputLength = inputEdit.getText().length();
            submitButton.setEnabled(false);
            // The panel shows while locked and goes INVISIBLE, not GONE, on unlock, so the layout
            // does not shift.
            panelView.setVisibility(View.VISIBLE);
        }
    }

    public void unlockInput() {
        locked = false;
        inputLength = -1;
        if (inputEdit != null) {
            // Confirm comes back only for a non-empty field; an empty one leaves it off.
            submitButton.setEnabled(inputEdit.getText().length() > 0);
            panelView.setVisibility(View.INVISIBLE);
        }
    }
}
