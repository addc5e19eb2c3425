/*
 * Shows a centred dialog offering three group verification modes. The three entries share one
 * SetGroupVerifyModeClickListener built around this fragment. That listener reaches the
 * VerifyModeCallback supplied through setListener via the static getListener. Unlike the other
 * dialogs here, it reads no arguments, so the same three entries always appear.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.SetGroupVerifyModeClickListener;
import unnamed.VerifyModeCallback;

public class SetGroupVerifyModeDialogFragment extends FixedDialogFragment {

    private static final String TAG = SetGroupVerifyModeDialogFragment.class.getSimpleName();

    private TextView modeOneText;
    private TextView modeTwoText;
    private TextView modeThreeText;

    /**
     * Created with the fragment, before any view exists; initViews attaches it to all three
     * entries.
     */
    private View.OnClickListener clickListener = new SetGroupVerifyModeClickListener(this);
    /**
     * Null until setListener is called, and getListener then returns null.
     */
    private VerifyModeCallback listener;

    public static VerifyModeCallback getListener(SetGroupVerifyModeDialogFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        // Inflated after the window is centred, and initViews fills the fields before the view is
        // returned.
        View view = inflater.inflate(2130903338, container, false);
        this.initViews(view);
        return view;
    }

    private void initViews(View view) {
        this.modeOneText = view.findViewById(R.id.tv_set_group_verify_mode_dialog_mode_one);
        this.modeTwoText = view.findViewById(R.id.tv_set_group_verify_mode_dialog_mode_two);
        this.modeThreeText = view.findViewById(R.id.tv_set_group_verify_mode_dialog_mode_three);
        // All three entries go to the same listener instance.
        this.modeOneText.setOnClickListener(this.clickListener);
        this.modeTwoText.setOnClickListener(this.clickListener);
        this.modeThreeText.setOnClickListener(this.clickListener);
    }

    /**
     * Touches no view, so it can be called before the dialog is shown.
     */
    public void setListener(VerifyModeCallback listener) {
        this.listener = listener;
    }
}
