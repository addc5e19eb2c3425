/*
 * Runs the retrieve-password screen: the user enters a phone number, asks for an SMS code, then
 * enters the code and a new password. Listener and callback objects are given this fragment and
 * reach its private state through the static access methods, which set the three validity flags
 * and re-evaluate the next button. Submitting validates locally first; verifyCode then sends the
 * phone number and code to UserManager, and resetPassword later sends regionCode, token and
 * password, so those two fields must be set through their accessors before it runs. A
 * java.util.Timer drives a 45-second countdown for the get-code button and is cancelled when the
 * view is destroyed.
 */
package com.valnetec.coco.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.Timer;

import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.Logger2;
import unnamed.PlatformUtils;
import unnamed.RetrieveButtonUpdater;
import unnamed.RetrieveCheckCodeCallback;
import unnamed.RetrieveCodeWatcher;
import unnamed.RetrieveCountdownTask;
import unnamed.RetrieveEditorActionListener;
import unnamed.RetrievePasswordWatcher;
import unnamed.RetrievePhoneWatcher;
import unnamed.RetrieveResetCallback;
import unnamed.RetrieveVerifyCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

/**
 * 描述：登录注册页面的找回密码片段
 */
public class RetrievePwdFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, cast in onAttach and cleared in onDetach, so this field and accessGetActivity
     * yield null outside that window.
     */
    private RegistLoginActivity activity;

    // 供监听器、回调等外部类访问内部状态的辅助方法
    public static TextView accessGetCodeView(RetrievePwdFragment fragment) {
        return fragment.getCodeView;
    }

    public static Integer accessSetRegionCode(RetrievePwdFragment fragment, Integer regionCode) {
        fragment.regionCode = regionCode;
        return regionCode;
    }

    public static String accessSetToken(RetrievePwdFragment fragment, String token) {
        fragment.token = token;
        return token;
    }

    public static Timer accessSetTimer(RetrievePwdFragment fragment, Timer timer) {
        fragment.timer = timer;
        return timer;
    }

    public static void accessShowMessage(RetrievePwdFragment fragment, CharSequence msg, boolean enabled) {
        fragment.showMessage(msg, enabled);
    }

    public static boolean accessSetPhoneValid(RetrievePwdFragment fragment, boolean phoneValid) {
        fragment.phoneValid = phoneValid;
        return phoneValid;
    }

    public static void accessRefreshNextButton(RetrievePwdFragment fragment) {
        fragment.refreshNextButton();
    }

    public static boolean accessSetPasswordValid(RetrievePwdFragment fragment, boolean passwordValid) {
        fragment.passwordValid = passwordValid;
        return passwordValid;
    }

    public static void accessSubmitForm(RetrievePwdFragment fragment) {
        fragment.submitForm();
    }

    public static boolean accessSetCodeValid(RetrievePwdFragment fragment, boolean codeValid) {
        fragment.codeValid = codeValid;
        return codeValid;
    }

    public static Timer accessGetTimer(RetrievePwdFragment fragment) {
        return fragment.timer;
    }

    public static RegistLoginActivity accessGetActivity(RetrievePwdFragment fragment) {
        return fragment.activity;
    }

    /**
     * Post-decrement returns the value before subtracting, so the first call after startTimer
     * returns 45 and leaves 44.
     */
    public static int accessDecrementCountdown(RetrievePwdFragment fragment) {
        return fragment.countdownSeconds--;
    }

    public static int accessGetCountdown(RetrievePwdFragment fragment) {
        return fragment.countdownSeconds;
    }

    public static RetrievePwdFragment newInstance() {
        Bundle args = new Bundle();
        RetrievePwdFragment fragment = new RetrievePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a RegistLoginActivity; the layout margin
        // and the login buttons depend on its methods.
        this.activity = (RegistLoginActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_retrivepassword, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        // edittext
        phoneEdit = (EditText) findViewById2(R.id.edit_phone);
        phoneEdit.addTextChangedListener(new RetrievePhoneWatcher(this));
        verifyCodeEdit = (EditText) findViewById2(R.id.edit_checkcode);
        verifyCodeEdit.addTextChangedListener(new RetrieveCodeWatcher(this));
        passwordEdit = (EditText) findViewById2(R.id.editPassword);
        passwordEdit.addTextChangedListener(new RetrievePasswordWatcher(this));
        passwordEdit.setOnEditorActionListener(new RetrieveEditorActionListener(this));

        // 识探其他登录方式
        if (PlatformUtils.isPaiPaiPlatform() || PlatformUtils.isNvshenyuePlatform()) {
            findViewById2(R.id.fragmentRegister_dividerline2).setVisibility(View.INVISIBLE);
            findViewById2(R.id.findpwd).setVisibility(View.INVISIBLE);
        } else {
            findViewById2(R.id.fragmentRegister_dividerline2).setVisibility(View.VISIBLE);
            findViewById2(R.id.findpwd).setVisibility(View.VISIBLE);
        }

        // 下一步
        nextButton = (Button) findViewById2(R.id.btn_next);
        nextButton.setOnClickListener(this);
        // 获取验证码
        getCodeView = (TextView) findViewById2(R.id.btn_checkCode);
        getCodeView.setOnClickListener(this);
        // The get-code button starts disabled, and startCountdown disables it again while the
        // countdown runs.
        getCodeView.setEnabled(false);
        // 登陆按钮
        qqLoginView = findViewById2(R.id.qq_login);
        qqLoginView.setOnClickListener(this);
        wechatLoginView = findViewById2(R.id.wechat_login);
        wechatLoginView.setOnClickListener(this);
        sinaLoginView = findViewById2(R.id.sina_login);
        sinaLoginView.setOnClickListener(this);

        // 手机号输入框的顶部边距加上页面顶部区域的高度
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) phoneEdit.getLayoutParams();
        // Top margin is activity.getDelegateMode() plus 54dp converted to pixels, so the phone
        // field sits below the page's top area.
        params.setMargins(0, activity.getDelegateMode() + DensityUtil.dip2px(54.0F), 0, 0);
    }

    private void refreshNextButton() {
        // All three flags must be true; any one turning false disables the button again.
        if (phoneValid && codeValid && passwordValid) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submitForm();
                break;
            case R.id.btnShowPhoneLogin:
                activity.showPhoneLogin();
                break;
            case R.id.btn_checkCode:
                // validatePhone also stores the trimmed number in phoneNum, which
                // requestVerifyCode then sends; an invalid number only shows a toast and no
                // request is made.
                if (validatePhone()) {
                    requestVerifyCode();
                }
                break;
            case R.id.qq_login: // qq账号登录
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_QQ_AUTH");
                activity.loginQQ();
                break;
            case R.id.wechat_login: // 微信账号登录
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_WECHAT_AUTH");
                activity.loginWeChat();
                break;
            case R.id.sina_login: // 微博账号登录
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_SINA_AUTH");
                activity.loginWeibo();
                break;
        }
    }

    /**
     * Validating form
     */
    private void submitForm() {
        // Re-reads all three fields trimmed, so leading or trailing spaces never reach the server.
        phoneNum = phoneEdit.getText().toString().trim();
        verifyCode = verifyCodeEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        // Checks run in the order phone, code, password, showing one toast for the first failure;
        // a non-empty code still faces verifyCode's length check, so "123" passes here and is
        // rejected there.
        if (validatePhone()) {
            if (TextUtils.isEmpty(verifyCode)) {
                ToastDialogUtil.showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (TextUtils.isEmpty(password)) {
                ToastDialogUtil.showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                verifyCode();
            }
        }
    }

    private boolean isValidPhonePrefix(String phoneNum) {
        boolean isValidPhonePrefix = false;
        // Needs more than two characters, so null, "", "1" and "13" all return false.
        if (phoneNum != null && phoneNum.length() > 2) {
            String phoneNumPrefix = phoneNum.substring(0, 2);
            if (phoneNumPrefix.equals("13") || phoneNumPrefix.equals("14") || phoneNumPrefix.equals("15")
                    || phoneNumPrefix.equals("17") || phoneNumPrefix.equals("18")) {
                isValidPhonePrefix = true;
            }
        }
        return isValidPhonePrefix;
    }

    public boolean validatePhone() {
        phoneNum = phoneEdit.getText().toString().trim();
        // Accepts exactly 11 characters starting with 13, 14, 15, 17 or 18: "13812345678" passes,
        // "16812345678" fails the prefix test, and a 10-digit number fails the length test.
        if (phoneNum == null || (phoneNum != null && (phoneNum.length() != 11 || !isValidPhonePrefix(phoneNum)))) {
            ToastDialogUtil.showToast(getString(R.string.error_retriveuser_phone));
            return false;
        }
        return true;
    }

    // 向服务器发送验证码
    public void verifyCode() {
        Logger2.debug("RetrievePwdFragment",
                "\u627e\u56de\u5bc6\u7801-->\u6b63\u5728\u9a8c\u8bc1\u9a8c\u8bc1\u7801\u662f\u5426\u6b63\u786e,phoneNum="
                + phoneNum);
        // A code shorter than 4 characters is rejected locally without a request; otherwise a
        // loading indicator is shown before the call.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 4) {
            ToastDialogUtil.showLoadingWithText("", activity);
            ServiceLocator2.get(UserManager.class).verifyResetPassword(phoneNum, verifyCode,
                    new RetrieveVerifyCallback(this, this));
        } else {
            ToastDialogUtil.showToast(getString(R.string.error_checkcode_invalid));
        }
    }

    // 将修改后的密码发送给服务器
    public void resetPassword() {
        ToastDialogUtil.showLoadingWithText("", activity);
        // regionCode is unboxed here, so it must have been set through accessSetRegionCode first;
        // unboxing a null Integer throws NullPointerException.
        ServiceLocator2.get(UserManager.class).resetPassword(regionCode.intValue(), token, password,
                new RetrieveResetCallback(this, this));
    }

    // 请求服务器给手机发送验证码
    public void requestVerifyCode() {
        Logger2.info("RetrievePwdFragment",
                "\u627e\u56de\u5bc6\u7801-->\u6b63\u5728\u8bf7\u6c42\u670d\u52a1\u5668\u5411\u624b\u673a\u53d1\u9001\u9a8c\u8bc1\u7801,phoneNum="
                + phoneNum);
        ToastDialogUtil.showLoadingWithText("", activity);
        // Sends phoneNum as last set by validatePhone or submitForm; onClick calls validatePhone
        // just before this.
        ServiceLocator2.get(UserManager.class).requestResetPwdSms(phoneNum,
                new RetrieveCheckCodeCallback(this, activity));
    }

    // 重置获取验证码按钮
    public void startCountdown() {
        if (getCodeView != null) {
            getCodeView.setEnabled(false);
            getCodeView.setTextColor(getResources().getColor(R.color.c_cccccc));
            startTimer();
        }
    }

    private void startTimer() {
        // Resets to 45 on every start; the task has no initial delay and a 1000 ms period, so it
        // first runs immediately and then once per second.
        countdownSeconds = 45;
        // Reuses an existing Timer; onDestroyView cancels and nulls it because a cancelled Timer
        // rejects new tasks with IllegalStateException.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new RetrieveCountdownTask(this), 0L, 1000L);
    }

    private void showMessage(final CharSequence msg, final boolean enabled) {
        // The text and enabled state are wrapped in RetrieveButtonUpdater and posted through the
        // application instance rather than applied to the view here.
        CocoApplication.getInstance().post(new RetrieveButtonUpdater(this, enabled, msg));
    }

    @Override
    public void onDestroyView() {
        // Stops further countdown ticks once the views they update are gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the activity reference, so callbacks using accessGetActivity afterwards get null.
        activity = null;
        super.onDetach();
    }
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    private Button nextButton;
    private TextView getCodeView;
    private View sinaLoginView;
    private View wechatLoginView;
    private View qqLoginView;
    private String phoneNum;
    private String verifyCode;
    private String password;
    /**
     * Seconds left in the get-code countdown; startTimer resets it to 45.
     */
    private int countdownSeconds = 45;
    /**
     * Validity flags written only through the access setters; refreshNextButton requires all
     * three.
     */
    private boolean phoneValid;
    private boolean codeValid;
    private boolean passwordValid;
    private Timer timer;
    /**
     * Set through accessSetRegionCode and accessSetToken, and consumed by resetPassword.
     */
    private Integer regionCode;
    private String token;
}
