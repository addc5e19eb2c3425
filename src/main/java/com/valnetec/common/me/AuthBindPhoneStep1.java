/*
 * First page of the phone-binding flow. The fragment collects the number and keeps the next button
 * disabled and dimmed until the trimmed input is exactly 11 characters long. A tap passes the
 * trimmed text to the host activity's submitPhoneNum, which checks the number and sends the code.
 * The host reference exists only between onAttach and onDetach. The host activity also calls
 * toggleKeyboard to raise or drop the keyboard over the field.
 */
package com.valnetec.common.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.SimpleTextWatcher;
import unnamed.Step1BackClickListener;

/*
 * 输入要绑定的手机号
 */
public class AuthBindPhoneStep1 extends BaseFragment implements View.OnClickListener {

    /**
     * Set by a cast in onAttach, so this fragment can only be attached to AuthBindPhoneActivity;
     * any other host throws ClassCastException there.
     */
    private AuthBindPhoneActivity activity;
    private EditText phoneInput;
    private Button nextStepButton;

    public static AuthBindPhoneStep1 newInstance() {
        return new AuthBindPhoneStep1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_binding_phone_step2, container, false);
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(R.string.me_phone_bind);
        titleBar.setLeftImageClickListener(new Step1BackClickListener(this));
        phoneInput = (EditText) rootView.findViewById(R.id.me_bind_phone_num_et);
        nextStepButton = (Button) rootView.findViewById(R.id.me_bind_phone_step1_next_btn);
        nextStepButton.setOnClickListener(this);
        // Runs after every edit, so typing or deleting the 11th character flips the button at
        // once.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Sets the starting state before any typing, so an empty field opens with the button
        // disabled at half alpha.
        updateNextButtonState();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (AuthBindPhoneActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to a finished activity; onClick relies on a
        // click arriving only while attached.
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Trimmed so spaces around a pasted number are dropped; the digit and prefix checks happen
        // in submitPhoneNum, not here.
        activity.submitPhoneNum(phoneInput.getText().toString().trim());
    }

    /** The next button waits for 11 characters. */
    private void updateNextButtonState() {
        // Counts characters, not digits: "12345abcdef" enables the button, and submitPhoneNum then
        // rejects it with a toast.
        boolean full = phoneInput.getText().toString().trim().length() == 11;
        nextStepButton.setEnabled(full);
        nextStepButton.setAlpha(full ? 1.0f : 0.5f);
    }

    /**
     * With an empty field it focuses the input and toggles the keyboard open; with text already
     * typed it hides the keyboard. Nothing happens before the view is built or while no activity
     * is attached.
     */
    public void toggleKeyboard() {
        if (getActivity() != null && phoneInput != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                phoneInput.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
