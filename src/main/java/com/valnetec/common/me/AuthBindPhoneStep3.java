/*
 * Third step of phone binding: the user enters a password twice. Two text watchers call
 * refreshNextButtonState, which enables the next button only when both fields hold at least 6
 * characters after trimming. A click on that button checks that both fields are filled and equal.
 * It then hands control to the host AuthBindPhoneActivity through onPasswordConfirmed, or else
 * shows a message dialog. The host reference is set in onAttach and cleared in onDetach.
 */
package com.valnetec.common.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import unnamed.Step3BackClickListener;
import unnamed.PasswordTextWatcher;
import unnamed.ConfirmPasswordTextWatcher;
import unnamed.ToastDialogUtil;

public class AuthBindPhoneStep3 extends BaseFragment implements  View.OnClickListener{

    private AuthBindPhoneActivity activity;

    public static AuthBindPhoneStep3 newInstance() {
        return new AuthBindPhoneStep3();
    }

    private EditText passwordInput,confirmInput ;
    private Button nextButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated before initTitleBar and bindViews, which both look their views up under
        // rootView.
        rootView = inflater.inflate(R.layout.auth_bind_phone_step3, container, false);
        initTitleBar();
        bindViews();
        return rootView;
    }

    protected void initTitleBar() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        commonTitleBar.setMiddleTitle(R.string.me_phone_bind);
        commonTitleBar.setLeftImageClickListener(new Step3BackClickListener(this));
    }

    private void bindViews() {

        passwordInput = (EditText) rootView.findViewById(R.id.auth_bind_phone_password_et);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));


       confirmInput = (EditText) rootView.findViewById(R.id.auth_bind_phone_password_confirm_et);
        confirmInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));

         nextButton = (Button)rootView.findViewById(R.id.user_regist_step2_btn);
        // The fragment itself handles this button; see onClick.
        nextButton.setOnClickListener(this);

        // The button starts disabled because both fields are empty at this point.
        disableNextButton();
    }

    public void toggleKeyboard() {

        if (getActivity() != null && passwordInput!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first in every case. When the password field is empty, the
            // field is then focused and the keyboard toggled back.
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                passwordInput.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void updateNextButtonState() {


        // Lengths are counted after trim, so "  12345 " counts as 5 and keeps the button disabled.
        int pwdLength = passwordInput.getText().toString().trim().length();
        int cPwdLength =confirmInput.getText().toString().trim().length();
        if (pwdLength < 6||cPwdLength<6) {
            disableNextButton();
        } else {
            enableNextButton();
        }
    }


    private void disableNextButton() {
        nextButton.setEnabled(false);
        // Dimmed to a quarter alpha while disabled.
        nextButton.setAlpha(0.25f);
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException unless the host is an AuthBindPhoneActivity.
        this.activity = (AuthBindPhoneActivity)activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Once detached, activity is null, so getHostActivity also returns null.
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.user_regist_step2_btn){
            if(!(TextUtils.isEmpty(passwordInput.getText().toString().trim()))&&!(TextUtils.isEmpty(confirmInput.getText().toString().trim()))){
                // Emptiness is tested on trimmed text but equality on the raw text, so "abc123 "
                // and "abc123" do not match.
                if(passwordInput.getText().toString().equals(confirmInput.getText().toString())){
                    //验证通过
                    activity.onPasswordConfirmed();
                }else{
                    //两次输入不同
                    ToastDialogUtil.showTextMessageDialog(getActivity(), getString(R.string.pop1_title),getString(R.string.me_old_new_passwd_same));
                }


            }else{
                //未输入
                ToastDialogUtil.showTextMessageDialog(getActivity(), getString(R.string.pop1_title),getString(R.string.me_retype_new_passwd_not_same));
            }

        }

    }


    public static EditText getPasswordInput(AuthBindPhoneStep3 abjStep3){

        // Static accessors like this one let the watcher and listener classes reach private
        // members.
        return abjStep3.passwordInput;
    }

    public static AuthBindPhoneActivity getHostActivity(AuthBindPhoneStep3 abjStep3){


        return abjStep3.activity;
    }

    public static void refreshNextButtonState(AuthBindPhoneStep3 abjStep3){

        abjStep3.updateNextButtonState();
    }


}
