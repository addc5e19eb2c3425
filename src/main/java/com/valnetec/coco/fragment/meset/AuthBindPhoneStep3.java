/*
 * Collects the sign-in password, typed twice, and hands it to the host AuthBindPhoneActivity for
 * the final registration. onClick shows a toast for the first check that fails, and only an entry
 * that passes both checks is stored and submitted.
 */
package com.valnetec.coco.fragment.meset;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.AuthBindPhoneActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ToastDialogUtil;

/**
 * Last page of phone binding: the password for signing in with the number, typed twice.
 */
public class AuthBindPhoneStep3 extends BaseFragment implements View.OnClickListener {
    private AuthBindPhoneActivity activity;
    private EditText passwordInput;
    private EditText confirmInput;

    public static AuthBindPhoneStep3 newInstance() {
        return new AuthBindPhoneStep3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.auth_bind_phone_step3, container, false);
        ((CommonTitleBar) rootView.findViewById(R.id.common_title_bar)).setMiddleTitle(R.string.me_phone_bind);
        passwordInput = (EditText) rootView.findViewById(R.id.auth_bind_phone_password_et);
        confirmInput = (EditText) rootView.findViewById(R.id.auth_bind_phone_password_confirm_et);
        rootView.findViewById(R.id.user_regist_step2_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (AuthBindPhoneActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        String password = passwordInput.getText().toString();
        // Length is checked on the trimmed text, so six spaces fail and "  abcde " trims to 5 and
        // fails, while "ab cdef" counts 7 and passes.
        if (password.trim().length() < 6) {
            ToastDialogUtil.showToast(getString(R.string.reg_shortpwd));
        } else if (!password.equals(confirmInput.getText().toString())) {
            ToastDialogUtil.showToast(getString(R.string.me_old_new_passwd_same));
        } else {
            // The untrimmed text is stored, spaces included, before submitRegister is called.
            activity.setPassword(password);
            activity.submitRegister();
        }
    }
}
