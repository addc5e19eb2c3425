/*
 * Shows a centred dialog for a long-pressed phone number, with call and copy buttons. The number
 * comes from the PHONE_NUM argument in onCreate and is shown with a fixed bracketed suffix. Both
 * buttons feed one PhoneNumClickListener built around this fragment, which can read the number
 * back through the static getPhoneNum.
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

import unnamed.PhoneNumClickListener;

public class PhoneNumLongClickDialogFragment extends FixedDialogFragment {

    private TextView phoneText;
    private TextView callButton;
    private TextView copyButton;
    private String phoneNum;
    private View.OnClickListener clickListener = new PhoneNumClickListener(this);


    /**
     * Static accessor for code outside the class, since the field is private; returns null until
     * onCreate has run.
     */
    public static String getPhoneNum(PhoneNumLongClickDialogFragment fragment) {
        return fragment.phoneNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
        // Arguments are required here. A missing key leaves phoneNum null, and String.format then
        // prints "null" before the suffix.
        this.phoneNum = this.getArguments().getString("PHONE_NUM");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        View view = inflater.inflate(2130903860, container, false);
        this.initViews(view);
        return view;
    }

    private void initViews(View view) {
        this.phoneText = view.findViewById(R.id.tv_phone);

        // For a number 12345, the text becomes 12345, a space and the bracketed suffix.
        this.phoneText.setText(String.format("%s %s", phoneNum, "(数字)"));
        this.callButton = view.findViewById(R.id.btn_call);
        this.copyButton = view.findViewById(R.id.btn_copy);
        // Both buttons share the same listener instance.
        this.callButton.setOnClickListener(clickListener);
        this.copyButton.setOnClickListener(clickListener);
    }
}
