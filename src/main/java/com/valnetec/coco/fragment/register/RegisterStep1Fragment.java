/*
 * Runs the first registration step, collecting a phone number and a password and enabling the next
 * button only when both look usable. Text watchers, clear icons and the agreement area each get
 * their own listener class, which reads the fields and calls back into the fragment through the
 * static accessors, refreshNextButton among them. The host RegisterActivity is cached between
 * onAttach and onDetach, and hideKeyboard can be called from outside once the view exists.
 */
package com.valnetec.coco.fragment.register;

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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegisterActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ClearPasswordClickListener;
import unnamed.ClearPhoneClickListener;
import unnamed.PasswordVisibilityClickListener;
import unnamed.RegisterPasswordTextWatcher;
import unnamed.RegisterPhoneTextWatcher;
import unnamed.RegisterStep1BackClickListener;
import unnamed.RegisterStep1NextClickListener;

/**
 * 注册界面--1
 */
@Deprecated
public class RegisterStep1Fragment extends BaseFragment {
    private EditText accountEdit;
    private EditText passwordEdit;
    private ImageView hintIcon;
    private Button nextButton;
    private FrameLayout agreementLayout;
    private ImageView clearAccountIcon;
    private ImageView clearPasswordIcon;
    /**
     * Host activity cast in onAttach; it is null again after onDetach, so getRegisterActivity
     * returns null for a detached fragment.
     */
    private RegisterActivity activity;


    /**
     * These getters expose views that are assigned in initViews; before onCreateView has run each
     * of them returns null.
     */
    public static EditText getAccountEdit(RegisterStep1Fragment fragment) {
        return fragment.accountEdit;
    }

    public static EditText getPasswordEdit(RegisterStep1Fragment fragment) {
        return fragment.passwordEdit;
    }

    public static ImageView getClearAccountIcon(RegisterStep1Fragment fragment) {
        return fragment.clearAccountIcon;
    }

    public static ImageView getClearPasswordIcon(RegisterStep1Fragment fragment) {
        return fragment.clearPasswordIcon;
    }

    public static ImageView getHintIcon(RegisterStep1Fragment fragment) {
        return fragment.hintIcon;
    }

    public static RegisterActivity getRegisterActivity(RegisterStep1Fragment fragment) {
        return fragment.activity;
    }

    /**
     * Lets the text watchers and listeners rerun the enable check after input changes.
     */
    public static void refreshNextButton(RegisterStep1Fragment fragment) {
        fragment.refreshNextButton();
    }

    public static RegisterStep1Fragment newInstance() {
        return new RegisterStep1Fragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(2130903962, container, false);

        initViews();

        return this.rootView;
    }


    /**
     * 初始化相关控件
     */
    private void initViews() {
        final CommonTitleBar titleBar = ((CommonTitleBar) rootView.findViewById(R.id.common_title_bar));
        titleBar.setMiddleTitle(2131035187);
        titleBar.setLeftImageClickListener(new RegisterStep1BackClickListener(RegisterStep1Fragment.this));
        this.accountEdit = ((EditText) this.rootView.findViewById(R.id.register_step1_phone_edt));
        //输入手机号
        this.accountEdit.addTextChangedListener(new RegisterPhoneTextWatcher(RegisterStep1Fragment.this));
        this.passwordEdit = ((EditText) this.rootView.findViewById(R.id.register_step1_password_edt));
        //输入密码
        this.passwordEdit.addTextChangedListener(new RegisterPasswordTextWatcher(RegisterStep1Fragment.this));

        this.clearAccountIcon = ((ImageView) this.rootView.findViewById(R.id.register_step1_clear_phone_iv));
        this.clearAccountIcon.setOnClickListener(new ClearPhoneClickListener(RegisterStep1Fragment.this));

        this.clearPasswordIcon = ((ImageView) this.rootView.findViewById(R.id.register_step1_clear_password_iv));
        this.clearPasswordIcon.setOnClickListener(new ClearPasswordClickListener(RegisterStep1Fragment.this));
        //下一步
        this.nextButton = (Button) this.rootView.findViewById(R.id.register_step1_next_btn);
        this.nextButton.setOnClickListener(new RegisterStep1NextClickListener(RegisterStep1Fragment.this));

        // Both the icon and the clickable frame belong to the agreement area; the frame's listener
        // receives the whole fragment.
        this.hintIcon = ((ImageView) this.rootView.findViewById(R.id.register_step1_agreement_tv));
        this.agreementLayout = ((FrameLayout) this.rootView.findViewById(R.id.register_step1_agreement_fl));
        this.agreementLayout.setOnClickListener(new PasswordVisibilityClickListener(RegisterStep1Fragment.this));
        // Runs once with both fields empty, so the next button always starts disabled at half
        // opacity.
        updateNextState();
    }

    private void updateNextState() {
        refreshNextButton();
    }

    /**
     * 刷新下一步按钮
     */
    private void refreshNextButton() {
        // Requires a non-empty phone field and a password of at least 6 characters: a phone with
        // "abc12" (5 characters) stays disabled, while "abc123" enables the button at full
        // opacity.
        if (this.accountEdit.getText().toString().length() > 0 && this.passwordEdit.getText().toString().length() >= 6) {
            this.nextButton.setAlpha(1.0F);
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setAlpha(0.5F);
            this.nextButton.setEnabled(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than RegisterActivity.
        this.activity = ((RegisterActivity) activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Returns early when the fragment is not attached or its views are not built yet, since
        // both the system service and the field's window token are needed.
        if (getActivity() == null) {
            return;
        }
        if (this.accountEdit == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the phone field holds text; with an empty field it
        // stays as it is.
        if (!TextUtils.isEmpty(this.accountEdit.getText().toString())) {
            imm.hideSoftInputFromWindow(this.accountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
