/*
 * Asks for the SMS verification code sent to the number chosen in step two, and shows a masked
 * form of that number. A 45-step countdown runs before resending is allowed. The number and the
 * password come from the fragment arguments. The listener, callback and timer classes reach the
 * fields through the static helpers. A java.util.Timer runs a CountdownTimerTask every second.
 * requestVerifyCode sends a new code through UserManager and restarts the countdown. onDestroyView
 * cancels the timer.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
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

import java.util.Timer;

import unnamed.PhoneBindStep3BackListener;
import unnamed.BindPhoneNextClickListener;
import unnamed.BindPhoneTextWatcher;
import unnamed.BindPhoneSubmitClickListener;
import unnamed.BindPhoneResultCallback;
import unnamed.SendSmsResultCallback;
import unnamed.SendButtonStateUpdater;
import unnamed.CountdownTimerTask;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class BindingPhoneNumStep3 extends BaseFragment {

    private TextView phoneHintView;
    private EditText codeEdit;
    /*package*/ Button nextButton;
    private String phoneNum;
    private String pwd;
    private TextView resendText;
    private UserManager service;
    /**
     * Created lazily in scheduleTimer, then cancelled and cleared in onDestroyView.
     */
    private Timer timer;
    private TextView barRightText;
    /**
     * Set to 45 by startCountdown and lowered only through decrementCountdown.
     */
    private int countdown;
    private int elapsedSeconds;
    /**
     * Two callbacks are kept apart. callback is exposed through getBindCallback, and smsCallback
     * is used directly by requestVerifyCode for the code request.
     */
    private ResultCallback3<Long> callback = new BindPhoneResultCallback(this, this);
    private ResultCallback3<Long> smsCallback = new SendSmsResultCallback(this, this);

    // Accessors used by the listener, callback and timer classes.
    public static int setElapsedSeconds(BindingPhoneNumStep3 fragment, int elapsedSeconds) {
        fragment.elapsedSeconds = elapsedSeconds;
        return elapsedSeconds;
    }

    public static void requestVerifyCode(BindingPhoneNumStep3 fragment) {
        fragment.requestVerifyCode();
    }

    public static void showToast(BindingPhoneNumStep3 fragment, CharSequence text, boolean success) {
        fragment.showToast(text, success);
    }

    public static TextView getResendText(BindingPhoneNumStep3 fragment) {
        return fragment.resendText;
    }

    public static void enableNextButtonOf(BindingPhoneNumStep3 fragment) {
        fragment.enableNextButton();
    }

    public static void disableNextButtonOf(BindingPhoneNumStep3 fragment) {
        fragment.disableNextButton();
    }

    public static int incrementElapsedSeconds(BindingPhoneNumStep3 fragment) {
        // Post-increment returns the value from before the step: at 0 it returns 0 and leaves 1.
        return fragment.elapsedSeconds++;
    }

    public static int getElapsedSeconds(BindingPhoneNumStep3 fragment) {
        return fragment.elapsedSeconds;
    }

    public static String getPhoneNum(BindingPhoneNumStep3 fragment) {
        return fragment.phoneNum;
    }

    public static EditText getCodeEdit(BindingPhoneNumStep3 fragment) {
        return fragment.codeEdit;
    }

    public static String getPwd(BindingPhoneNumStep3 fragment) {
        return fragment.pwd;
    }

    public static ResultCallback3 getBindCallback(BindingPhoneNumStep3 fragment) {
        return fragment.callback;
    }

    public static UserManager getService(BindingPhoneNumStep3 fragment) {
        return fragment.service;
    }

    public static TextView getBarRightText(BindingPhoneNumStep3 fragment) {
        return fragment.barRightText;
    }

    public static InputMethodManager getInputMethodManager(BindingPhoneNumStep3 fragment) {
        return fragment.inputMethodManager;
    }

    public static int decrementCountdown(BindingPhoneNumStep3 fragment) {
        // Post-decrement returns the value from before the step: at 45 it returns 45 and leaves
        // 44.
        return fragment.countdown--;
    }

    public static int getCountdown(BindingPhoneNumStep3 fragment) {
        return fragment.countdown;
    }

    /**
     * The keys "phone_number" and "pwd" must match the ones onCreate reads back.
     */
    public static BindingPhoneNumStep3 newInstance(String phoneNum, String pwd) {
        BindingPhoneNumStep3 fragment = new BindingPhoneNumStep3();
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNum);
        args.putString("pwd", pwd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys become "". initViews treats an empty number by clearing the hint.
        this.phoneNum = getArguments().getString("phone_number", "");
        this.pwd = getArguments().getString("pwd", "");
        this.service = ServiceLocator2.get(UserManager.class);
        elapsedSeconds = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragm_login_number3, container, false);
        initViews();
        // Opening the view only starts the countdown and sends no request. Every new view starts a
        // fresh 45-step wait before resend can be used.
        disableNextButton();
        startCountdown();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(2131034848);
        // This TextView is looked up inside the title bar rather than the root, and is exposed
        // through getBarRightText.
        barRightText = (TextView) titleBar.findViewById(R.id.common_title_bar_right_button);
        titleBar.setLeftImageClickListener(new PhoneBindStep3BackListener(this));
        resendText = (TextView) rootView.findViewById(R.id.resend_verify_text);
        resendText.setOnClickListener(new BindPhoneNextClickListener(this));
        codeEdit = (EditText) rootView.findViewById(R.id.verify_code);
        codeEdit.addTextChangedListener(new BindPhoneTextWatcher(this));
        nextButton = (Button) rootView.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new BindPhoneSubmitClickListener(this));
        phoneHintView = (TextView) rootView.findViewById(R.id.phone_verfify_hint);
        // The hint needs a number of at least 11 characters. For example, "13812345678" supplies
        // "138" and "678" (from index 8) to login_phone_number_hint. A non-empty shorter number
        // leaves the hint as the layout set it.
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.length() >= 11) {
                phoneHintView.setText(getString(R.string.login_phone_number_hint,
                        phoneNum.substring(0, 3), phoneNum.substring(8)));
            }
        } else {
            phoneHintView.setText(null);
        }
        codeEdit.requestFocus();
    }

    private void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.25f);
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
    }

    /**
     * Sends a new code through the service, with smsCallback receiving the result. It then
     * restarts the countdown so the resend link is disabled again.
     */
    private void requestVerifyCode() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("phone_number", phoneNum);

        // 发送短信验证码
        service.sendVerifyCode(phoneNum, smsCallback);
        startCountdown();
    }

    private void startCountdown() {
        // Disabled here. Re-enabling it is left to the classes that get it through getResendText.
        resendText.setEnabled(false);
        countdown = 45;
        scheduleTimer();
    }

    private void showToast(final CharSequence text, final boolean success) {
        CocoApplication.getInstance().post(new SendButtonStateUpdater(this, success, text));
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps timer ticks from touching views after they are destroyed. The
        // field is cleared, so a later countdown creates a new Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    private void scheduleTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // A zero delay makes the first tick run at once, then every 1000 ms. java.util.Timer runs
        // the task on its own background thread, not the UI thread.
        timer.schedule(new CountdownTimerTask(this), 0, 1000);
    }
}
