/*
 * Runs the phone registration form: phone, verification code and password fields, a send-code
 * button with a 45-second countdown, agreement links and three third-party login buttons. Static
 * setters let code outside the class set per-field validity flags and call refreshSubmitState,
 * which enables submit only when all three flags are true. Getting a code starts in
 * checkPhoneNumber, which checks the number locally and asks UserManager whether it is registered;
 * sendVerifyCode and startCountdown are public steps. Submitting runs validateAndSubmit and then
 * verifyCode, which hands the code to UserManager. The host must be a RegistLoginActivity, which
 * is held from onAttach to onDetach.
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

import unnamed.RegisterPhoneWatcher;
import unnamed.RegisterVerifyCodeWatcher;
import unnamed.RegisterPasswordWatcher;
import unnamed.RegisterEditorActionListener;
import unnamed.RegisterPhoneCheckCallback;
import unnamed.RegisterSendCodeCallback;
import unnamed.RegisterCountdownTask;
import unnamed.RegisterButtonUpdater;
import unnamed.RegisterVerifyCodeCallback;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ServiceLocator2;
import unnamed.PlatformUtils;
import unnamed.DensityUtil;
import unnamed.Analytics;
import unnamed.Logger2;

/**
 * 注册碎片
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach; methods that show loading dialogs or open pages
     * through it must run only while the fragment is attached.
     */
    private RegistLoginActivity loginActivity;

    private EditText passwordInput; //密码输入框
    private EditText verifyCodeInput; //验证码
    private EditText phoneInput;
    private TextView agreementText;
    private TextView sendCodeView;
    private Button submitButton;

    private TextView userAgreementLink;
    private TextView privacyLink;
    private View qqLoginView;
    private View wechatLoginView;
    private View sinaLoginView;

    /**
     * Seconds left on the send-code countdown; startCountdown resets it to 45 and
     * decreaseCountdown lowers it by one.
     */
    private int countdownSeconds = 45;
    /**
     * Created lazily by scheduleCountdown, then cancelled and nulled in onDestroyView, since a
     * cancelled java.util.Timer cannot accept new tasks.
     */
    private Timer countdownTimer;

    /**
     * Written through the static setters; all three must be true for the submit button to be
     * enabled.
     */
    private boolean phoneValid;
    private boolean passwordValid;
    private boolean verifyCodeValid;

    /**
     * Trimmed input captured by checkPhoneNumber and validateAndSubmit and read back through the
     * static getters.
     */
    private String phoneNumber;
    private String password;
    private String verifyCode;

    public static TextView getCodeButton(RegisterFragment fragment) {
        return fragment.sendCodeView;
    }

    /**
     * Post-decrement: with countdownSeconds at 45 it returns 45 and leaves 44, so the caller sees
     * the value from before the tick.
     */
    public static int decreaseCountdown(RegisterFragment fragment) {
        return fragment.countdownSeconds--;
    }

    public static int getCountdown(RegisterFragment fragment) {
        return fragment.countdownSeconds;
    }

    /**
     * Forwards to postToast, which posts the text and flag through the application object rather
     * than touching views directly.
     */
    public static void updateCodeButton(RegisterFragment fragment, CharSequence text, boolean enabled) {
        fragment.postToast(text, enabled);
    }

    public static void submit(RegisterFragment fragment) {
        fragment.validateAndSubmit();
    }

    public static void setPhoneValid(RegisterFragment fragment, boolean valid) {
        fragment.phoneValid = valid;
    }

    public static void setPasswordValid(RegisterFragment fragment, boolean valid) {
        fragment.passwordValid = valid;
    }

    public static void setVerifyCodeValid(RegisterFragment fragment, boolean valid) {
        fragment.verifyCodeValid = valid;
    }

    public static void refreshSubmitState(RegisterFragment fragment) {
        fragment.updateSubmitButton();
    }

    public static String getPhoneNumber(RegisterFragment fragment) {
        return fragment.phoneNumber;
    }

    public static String getPassword(RegisterFragment fragment) {
        return fragment.password;
    }

    public static String getVerifyCode(RegisterFragment fragment) {
        return fragment.verifyCode;
    }

    public static Timer getTimer(RegisterFragment fragment) {
        return fragment.countdownTimer;
    }

    public static void setTimer(RegisterFragment fragment, Timer timer) {
        fragment.countdownTimer = timer;
    }

    public static RegistLoginActivity getHostActivity(RegisterFragment fragment) {
        return fragment.loginActivity;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a RegistLoginActivity.
        loginActivity = (RegistLoginActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears UserManager's registration state each time this fragment is created.
        ServiceLocator2.get(UserManager.class).resetRegisterState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_register, container, false);

        //初始化视图
        initViews();

        return rootView;
    }

    private void initViews() {
        //设置手机号码
        phoneInput = (EditText) findViewById2(R.id.et_register_phone);
        phoneInput.addTextChangedListener(new RegisterPhoneWatcher(this));

        //设置验证码
        verifyCodeInput = (EditText) findViewById2(R.id.et_verify_code);
        verifyCodeInput.addTextChangedListener(new RegisterVerifyCodeWatcher(this));

        //设置密码输入框事件
        passwordInput = (EditText) findViewById2(R.id.et_login_password);
        passwordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
        passwordInput.setOnEditorActionListener(new RegisterEditorActionListener(this));

        //注册协议
        if (PlatformUtils.isNvshenyuePlatform() || PlatformUtils.isPaiPaiPlatform()) {
            findViewById2(R.id.agreement_wrapper).setVisibility(View.INVISIBLE);//注册隐藏条约内容
            findViewById2(R.id.ll_agreement_links).setVisibility(View.INVISIBLE);//注册隐藏条约内容
        } else {
            findViewById2(R.id.agreement_wrapper).setVisibility(View.VISIBLE);
            findViewById2(R.id.ll_agreement_links).setVisibility(View.VISIBLE);
        }

        //设置提交按钮
        submitButton = (Button) findViewById2(R.id.tv_register);
        submitButton.setOnClickListener(this);

        agreementText = (TextView) findViewById2(R.id.tv_agreement_hint);

        //设置获取验证码按钮
        sendCodeView = (TextView) findViewById2(R.id.tv_send_verify_code);
        sendCodeView.setOnClickListener(this);
        sendCodeView.setEnabled(false);

        userAgreementLink = (TextView) findViewById2(R.id.tv_user_agreement);
        userAgreementLink.setOnClickListener(this);

        privacyLink = (TextView) findViewById2(R.id.tv_user_privacy);
        privacyLink.setOnClickListener(this);

        qqLoginView = findViewById2(R.id.iv_qq);
        qqLoginView.setOnClickListener(this);

        wechatLoginView = findViewById2(R.id.iv_wechat);
        wechatLoginView.setOnClickListener(this);

        sinaLoginView = findViewById2(R.id.iv_sina);
        sinaLoginView.setOnClickListener(this);

        // The phone field's top margin is the activity's getDelegateMode value plus 54 dp
        // converted to pixels; the other margins are zero, and the params object is changed in
        // place.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) phoneInput.getLayoutParams();
        mlp.setMargins(0, loginActivity.getDelegateMode() + DensityUtil.dp2px(54f), 0, 0);
    }

    /**
     * Any single false flag disables submit again.
     */
    private void updateSubmitButton() {
        if (phoneValid && passwordValid && verifyCodeValid) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Submit goes through validateAndSubmit and send-code through checkPhoneNumber; every
        // other button logs an analytics event before delegating to the host activity.
        switch (v.getId()) {
            //提交
            case R.id.tv_register:
                validateAndSubmit();
                break;
            //获取验证码
            case R.id.tv_send_verify_code:
                checkPhoneNumber();
                break;
            //用户协议
            case R.id.tv_user_agreement:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "REGISTER_USER_PRO");
                loginActivity.openUserAgreement();
                break;
            //隐私政策规定
            case R.id.tv_user_privacy:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "REGISTER_PRIVACY_PRO");
                loginActivity.openPrivacyPolicy();
                break;
            //QQ登录
            case R.id.iv_qq:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_QQ_AUTH");
                loginActivity.loginQQ();
                break;
            //微信登录
            case R.id.iv_wechat:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_WECHAT_AUTH");
                loginActivity.loginWeChat();
                break;
            //新浪微博
            case R.id.iv_sina:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_SINA_AUTH");
                loginActivity.loginWeibo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops countdown ticks once the views are gone, and nulling the field
        // lets a later scheduleCountdown create a fresh Timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Dropped so the fragment keeps no reference to a detached activity.
        loginActivity = null;
        super.onDetach();
    }

    /**
     * 检查手机号是否合法
     */
    public void checkPhoneNumber() {
        // Needs exactly 11 characters after trimming and a listed two-digit prefix: 13812345678
        // passes, 12345678901 fails on the prefix and 1381234567 fails on length; any failure only
        // shows a toast.
        phoneNumber = phoneInput.getText().toString().trim();
        Logger2.debug("RegisterFragment", "正在检查电话号码合法性,phoneNum=" + phoneNumber);
        if (phoneNumber == null || phoneNumber.length() != 11 || !isValidPhoneNumber(phoneNumber)) {
            ToastDialogUtil.showToast(getString(R.string.invalid_phone_number_toast));
            return;
        }
        // Only a passing number logs event 64, shows the loading dialog and asks UserManager
        // whether it is already registered, with RegisterPhoneCheckCallback receiving the result.
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "64");
        ToastDialogUtil.showLoadingWithText("", loginActivity);
        ServiceLocator2.get(UserManager.class).checkPhoneRegistered(phoneNumber, new RegisterPhoneCheckCallback(this, this));
    }

    /**
     * Looks only at the first two characters and needs a length above 2; the length-11 rule lives
     * only in checkPhoneNumber, so validateAndSubmit accepts any number with a listed prefix.
     */
    private boolean isValidPhoneNumber(String phoneNum){
        boolean valid = false;
        if (phoneNum!=null && phoneNum.length()>2) {
            String prefix = phoneNum.substring(0,2);
            if(prefix.equals("13")||prefix.equals("14")||prefix.equals("15")||prefix.equals("17")||prefix.equals("18")){
                valid=true;
            }
        }
        return valid;
    }

    /**
     * 通知服务器发送验证码
     */
    public void sendVerifyCode() {
        // Sends the phoneNumber stored by the last checkPhoneNumber or validateAndSubmit, so one
        // of those must run first.
        Logger2.debug("RegisterFragment", "开始通知服务器发送验证码");
        ToastDialogUtil.showLoadingWithText("", loginActivity);
        ServiceLocator2.get(UserManager.class).requestVerifyCode(phoneNumber, new RegisterSendCodeCallback(this, this));
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // getView() is null once the views are gone (sendCodeView keeps the old view for a button
        // update already posted), so a server callback arriving then starts no timer.
        if (sendCodeView != null && getView() != null) {
            sendCodeView.setEnabled(false);
            sendCodeView.setTextColor(getResources().getColor(R.color.white_50));
            // Each start restores the full 45 seconds before the ticks begin.
            countdownSeconds = 45;
            scheduleCountdown();
        }
    }

    /**
     * The task runs at once and then every 1000 ms on the Timer's own background thread, not the
     * UI thread, so view changes from it must be posted, as postToast does through
     * CocoApplication.
     */
    private void scheduleCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        countdownTimer.schedule(new RegisterCountdownTask(this), 0, 1000);
    }

    /**
     * 投递提示及按钮状态更新
     */
    private void postToast(CharSequence message, boolean resetButton) {
        // Builds a RegisterButtonUpdater carrying this fragment, the reset flag and the message,
        // and hands it to CocoApplication's post.
        CocoApplication.getInstance().post(new RegisterButtonUpdater(this, resetButton, message));
    }

    /**
     * 校验输入内容，通过后验证验证码
     */
    private void validateAndSubmit() {
        // Reads all three fields again, trimmed, overwriting the stored values that the static
        // getters return.
        phoneNumber = phoneInput.getText().toString().trim();
        verifyCode = verifyCodeInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        // A phone that fails the prefix check ends here silently, with no toast. Otherwise the
        // checks run in order: empty code, empty password, then a password under 6 characters; a
        // 5-character password such as abc12 stops at the short-password toast, and only input
        // that passes all three reaches verifyCode.
        if (isValidPhoneNumber(phoneNumber)) {
            if(TextUtils.isEmpty(verifyCode)){
                ToastDialogUtil.showToast("验证码不能为空");
            } else if (TextUtils.isEmpty(password)) {
                ToastDialogUtil.showToast(getString(R.string.empty_password_toast));
            } else if (password.length() < 6) {
                ToastDialogUtil.showToast(getString(R.string.short_password_toast));
            } else {
                if(passwordInput.length() < 6) {
                    ToastDialogUtil.showToast(getString(R.string.short_password_toast));
                }
                verifyCode();
            }
        }
    }

    /**
     * 确认验证码的正确性
     */
    public void verifyCode() {
        Logger2.info("RegisterFragment", "正在验证验证码是否正确,phoneNum=" + phoneNumber);
        // Codes under 4 characters are rejected locally: 123 shows the invalid-code toast, while
        // 1234 goes on to event 65, the loading dialog and the server check.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) { //验证码长度最小为4
            ToastDialogUtil.showToast(getString(R.string.invalid_verify_code_toast));
            return;
        }
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "65");
        ToastDialogUtil.showLoadingWithText("", loginActivity);
        ServiceLocator2.get(UserManager.class).checkVerifyCode(phoneNumber, verifyCode, new RegisterVerifyCodeCallback(this, this));
    }
}
