/*
 * Handles a password change form with old, new and confirm inputs. onCreate gets UserManager, and
 * onCreateView builds the views, records the first-entry hint flag and greys out the submit
 * button. The three text watchers call updateSubmitStateOf, which enables submit only when every
 * trimmed input has at least 6 characters. PasswdSubmitListener calls submitPasswordChangeFor,
 * which checks the inputs again and then sends the change to changePassword, with the result going
 * to changeCallback. passwordsValid is only read and written through its accessors.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.PasswdBackListener;
import unnamed.OldPasswordWatcher;
import unnamed.NewPasswordWatcher;
import unnamed.ConfirmPasswordWatcher;
import unnamed.PasswdSubmitListener;
import unnamed.PasswdChangeCallback;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.PreferenceStore;
import unnamed.Logger2;

/**
 * 此文件负责处理用户设置密码
 *
 */
public class PasswdSetFragment extends BaseFragment {

    private UserManager userService;
    
    private TextView titleActionView;//顶部标题栏右侧的按钮

    private EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;//密码框

    private boolean passwordsValid = false;//密码输入是否有效的标记
    private Button submitButton;//下方提交按钮

    /**
     * Receives the result of userService.changePassword started in submitPasswordChange.
     */
    private ResultCallback3<Long> changeCallback = new PasswdChangeCallback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("PasswdSetFragment", "PasswdSetFragment-->onCreate");
        initUserService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_passwordset, null);
        Logger2.debug("PasswdSetFragment", "PasswdSetFragment-->onCreateView");
        initViews();
        showHintOnce();    //首次进入的提示标记
        disableSubmit();//灰色的提交按钮
        return rootView;
    }

    /**
     * 此函数记录第一次进入时的提示标记
     */
    public void showHintOnce() {
        // 仅在第一次进入时输出提示日志, 之后都记为已提示
        boolean setPasswdDialogHinted = PreferenceStore.getInstance(
                CocoApplication.detectCurrentProcess()).getInt(
                "passwd_set_once_hint", -1) > 0;
        // A missing key reads as -1, so only a stored value above 0 counts as hinted. On the first
        // entry -1 is read and the message is logged; every later entry reads 1 and skips it.
        if (!setPasswdDialogHinted) {
            Logger2.debug("PasswdSetFragment", "PasswdSetFragment-->show dialog");
        }
        // Written on every entry, not only the first.
        PreferenceStore.getInstance(
                CocoApplication.detectCurrentProcess()).putInt(
                "passwd_set_once_hint", 1);
    }

    /**
     * 在此函数中设置顶部标题栏上右侧的提交按钮以及返回按钮
     */
    private void initViews() {
        /* 初始化表头 */
        CommonTitleBar titleBar = (CommonTitleBar) rootView
                .findViewById(R.id.top_title_bar);
        // The title bar's action view, handed out through getTitleActionView.
        titleActionView = (TextView) titleBar.findViewById(R.id.tv_action);
        titleBar.setMiddleTitle(R.string.passwd_set);
        // The back listener gets the title bar as well as the fragment.
        titleBar.setLeftImageClickListener(new PasswdBackListener(this, titleBar));
        
        oldPasswordInput = (EditText) rootView
                .findViewById(R.id.passwd_old_input);
        oldPasswordInput.addTextChangedListener(new OldPasswordWatcher(this));

        newPasswordInput = (EditText) rootView
                .findViewById(R.id.passwd_new_input);
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));

        confirmPasswordInput = (EditText) rootView
                .findViewById(R.id.passwd_confirm_input);
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this));

        submitButton = (Button) rootView.findViewById(R.id.passwd_submit);
        submitButton.setOnClickListener(new PasswdSubmitListener(this));
        // Greys out the button before any watcher has run, so it starts disabled.
        disableSubmit();
        
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 在此确保设置密码时写的密码必须不少于六位，否则保持为灰色的提交按钮
     */
    private void updateSubmitState() {
        // Uses trimmed lengths, so "  12345 " counts as 5 and keeps submit disabled; all three
        // inputs must reach 6.
        if (oldPasswordInput.getText().toString().trim().length() >= 6
                && newPasswordInput.getText().toString().trim().length() >= 6
                && confirmPasswordInput.getText().toString().trim().length() >= 6) {
            enableSubmit();
        } else {
            disableSubmit();
        }
    }

    /**
     * 此函数用来禁用提交按钮
     */
    private void disableSubmit() {
        submitButton.setEnabled(false);
        // A 0.25 alpha marks the disabled state; enableSubmit sets it back to 1.0.
        submitButton.setAlpha(0.25f);
    }

    /**
     * 此函数用来修改设置好之后应该显示的提交按钮状态
     */
    private void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setAlpha(1.0f);
    }

    /**
     * 此函数用来提交用户的密码修改
     */
    private void submitPasswordChange() {
        // 三个输入框是否都不为空
        if (!TextUtils.isEmpty(oldPasswordInput.getText().toString().trim())
                && !TextUtils.isEmpty(newPasswordInput.getText().toString()
                        .trim())
                && !TextUtils.isEmpty(confirmPasswordInput.getText().toString()
                        .trim())) {
            // 新密码和确认密码是否一致
            if (!newPasswordInput.getText().toString()
                    .equals(confirmPasswordInput.getText().toString())) {
                ToastDialogUtil.showMessageDialog(getActivity(),
                        getString(R.string.passwd_failed_2));
            } else {

                // 新密码和旧密码是否一样
                if (newPasswordInput.getText().toString().trim()
                        .equals(oldPasswordInput.getText().toString().trim())) {
                    ToastDialogUtil.showMessageDialog(getActivity(),
                            getString(R.string.passwd_failed_5));
                    return;
                }
                // 提交旧密码和新密码
                ToastDialogUtil.showLoading(getActivity());
                userService.changePassword(oldPasswordInput.getText()
                        .toString(), newPasswordInput.getText()
                        .toString(), changeCallback);
            }
        } else {
            // Shown when any input is empty or only spaces.
            ToastDialogUtil.showMessageDialog(getActivity(),
                    getString(R.string.passwd_failed_1));
        }
    }


    public InputMethodManager getInputMethod() {
        return inputMethodManager;
    }
    
    public TextView getTitleActionView() {
        return titleActionView;
    }
    
    /**
     * Stores the flag and returns it unchanged.
     */
    public boolean setPasswordsValid (boolean isvalid) {
        passwordsValid = isvalid;
        return isvalid;
    }
    
    public boolean isPasswordsValid(){
        return passwordsValid;
    }
    
    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }
    
    /**
     * Public wrappers so the watcher and click listener classes can run the private methods.
     */
    public void updateSubmitStateOf() {
        updateSubmitState();
    };
    
    public void submitPasswordChangeFor(){
        submitPasswordChange();
    }
    
    /**
     * 初始化用户服务
     */
    private void initUserService() {
        userService = ServiceLocator2.getService(UserManager.class);
    }

}
