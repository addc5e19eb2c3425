package com.valnetec.common.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CustomViewPager;

import unnamed.AuthBindPageChangeListener;
import unnamed.AuthBindPagerAdapter;
import unnamed.BindPhoneCallback;
import unnamed.SendSmsCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VerifyCodeCallback2;

/**
 * Binds a phone number to an account signed in through a third party, in three pages that do not
 * swipe: the phone number (a code is sent to it), the code, then a password for the new login.
 * Started on its own (not through the plug-in proxy), since its steps attach to it directly.
 */
public class AuthBindPhoneActivity extends BaseFinishActivity {

    private CustomViewPager viewPager;
    private AuthBindPhoneStep1 step1;
    private AuthBindPhoneStep2 step2;
    private AuthBindPhoneStep3 step3;

    /** Screen that opened this one (its simple class name). */
    private String from;
    /** Number typed on the first page, and the one the last code was sent to. */
    private String newPhoneNum;
    private String oldPhoneNum;
    /** Code the server accepted for oldPhoneNum; null until one is. */
    private String validCode;
    /** 1 while a bind request is out, so a second tap sends nothing. */
    private int bindState;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, AuthBindPhoneActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_bind_phone);
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        viewPager.setScrollEnabled(false);
        viewPager.setOffscreenPageLimit(3);
        step1 = AuthBindPhoneStep1.newInstance();
        step2 = AuthBindPhoneStep2.newInstance();
        step3 = AuthBindPhoneStep3.newInstance();
        viewPager.setAdapter(new AuthBindPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new AuthBindPageChangeListener(this));
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onBackPressed() {
        int index = viewPager.getCurrentItem();
        if (index == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(index - 1, true);
        }
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.release(this);
        super.onDestroy();
    }

    /** First page: checks the number, then sends a code to it unless one went to it already. */
    public void submitPhoneNum(String phone) {
        newPhoneNum = phone;
        if (!isValidPhone(phone)) {
            ToastDialogUtil.showToast(getString(R.string.me_invalid_phone));
            return;
        }
        if (phone.equals(oldPhoneNum)) {
            viewPager.setCurrentItem(1, true);
        } else {
            sendSms();
        }
    }

    /** Sends (again) a code to the number of the first page. */
    public void sendSms() {
        ToastDialogUtil.showLoadingWithText("", getActivity());
        ServiceLocator2.get(UserManager.class).requestBindCode(newPhoneNum, new SendSmsCallback(this, this));
    }

    /** Second page: a code the server accepted before goes straight on; another one is checked. */
    public void submitValidCode() {
        String code = getInputCode(this);
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastDialogUtil.showToast(getString(R.string.valid_code_error));
        } else if (code.equals(validCode)) {
            viewPager.setCurrentItem(2, true);
        } else {
            ToastDialogUtil.showLoadingWithText("", getActivity());
            ServiceLocator2.get(UserManager.class).checkBindCode(newPhoneNum, code, new VerifyCodeCallback2(this, this));
        }
    }

    /** Third page: both passwords match; binds the number with the accepted code. */
    public void onPasswordConfirmed() {
        if (bindState == 1) {
            return;
        }
        bindState = 1;
        String password = AuthBindPhoneStep3.getPasswordInput(step3).getText().toString();
        ToastDialogUtil.showLoadingWithText("", getActivity());
        ServiceLocator2.get(UserManager.class).bindPhone(newPhoneNum, validCode, password, new BindPhoneCallback(this, this));
    }

    /** 11 digits starting 13, 14, 15, 17 or 18. */
    static boolean isValidPhone(String phone) {
        if (phone == null || phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            return false;
        }
        String prefix = phone.substring(0, 2);
        return prefix.equals("13") || prefix.equals("14") || prefix.equals("15") || prefix.equals("17") || prefix.equals("18");
    }

    public static AuthBindPhoneStep1 getStep1(AuthBindPhoneActivity activity) {
        return activity.step1;
    }

    public static AuthBindPhoneStep2 getStep2(AuthBindPhoneActivity activity) {
        return activity.step2;
    }

    public static AuthBindPhoneStep3 getStep3(AuthBindPhoneActivity activity) {
        return activity.step3;
    }

    public static CustomViewPager getViewPager(AuthBindPhoneActivity activity) {
        return activity.viewPager;
    }

    public static String getFrom(AuthBindPhoneActivity activity) {
        return activity.from;
    }

    public static String getNewPhoneNum(AuthBindPhoneActivity activity) {
        return activity.newPhoneNum;
    }

    public static String getOldPhoneNum(AuthBindPhoneActivity activity) {
        return activity.oldPhoneNum;
    }

    public static void setOldPhoneNum(AuthBindPhoneActivity activity, String phone) {
        activity.oldPhoneNum = phone;
    }

    /** The code typed on the second page. */
    public static String getInputCode(AuthBindPhoneActivity activity) {
        return AuthBindPhoneStep2.getVerifyCodeInput(activity.step2).getText().toString().trim();
    }

    public static void setValidCode(AuthBindPhoneActivity activity, String code) {
        activity.validCode = code;
    }

    public static void setBindState(AuthBindPhoneActivity activity, int state) {
        activity.bindState = state;
    }
}
