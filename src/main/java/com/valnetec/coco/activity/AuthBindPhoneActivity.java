/*
 * Runs a three-page phone-binding wizard in a ViewPager that cannot be swiped: page 0 takes the
 * phone number, page 1 the verification code and page 2 the password. The step fragments push
 * their input through the setters, then call the submit methods, which validate it and call
 * UserManager through ServiceLocator, with callbacks that hold this activity. confirmPhone and
 * confirmCode hold values stored through the static setters. When the current input equals them,
 * submitPhone and submitVerifyCode skip the request and just move to the next page. Back goes to
 * the previous page and leaves the activity only from page 0.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.AuthBindPhoneStep1;
import com.valnetec.coco.fragment.meset.AuthBindPhoneStep2;
import com.valnetec.coco.fragment.meset.AuthBindPhoneStep3;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CustomViewPager;
import com.valnetec.core.CocoCoreApplication;

import unnamed.UserManager;
import unnamed.AppLog;
import unnamed.Analytics;
import unnamed.AuthBindPagerAdapter;
import unnamed.AuthPageChangeListener;
import unnamed.BindCallback;
import unnamed.ResultCallback3;
import unnamed.LoadingDialogHelper;
import unnamed.AuthBindResultCallback;
import unnamed.ServiceLocator;
import unnamed.AuthBindCodeCallback;

public class AuthBindPhoneActivity extends BaseFinishActivity {

    private CustomViewPager viewPager;

    private AuthBindPhoneStep1 step1Fragment;
    private AuthBindPhoneStep2 step2Fragment;
    private AuthBindPhoneStep3 step3Fragment;

    /**
     * Counts submitRegister calls. Only the call that brings it to 1 sends a request;
     * setSubmitCount can reset it.
     */
    private int submitCount;

    private String phoneNumber;
    private String password;
    private String verifyCode;           // 验证码

    private String confirmPhone;
    private String confirmCode;

    /**
     * Both callbacks are created once per activity and reused for every request of their kind.
     */
    private ResultCallback3<Long> registerCallback = new AuthBindResultCallback(this, this);
    private ResultCallback3<Long> bindCallback = new BindCallback(this, this);

    public static int setSubmitCount(AuthBindPhoneActivity activity, int count) {
        activity.submitCount = count;
        return count;
    }

    public static AuthBindPhoneStep1 getStep1(AuthBindPhoneActivity activity) {
        return activity.step1Fragment;
    }

    public static String setConfirmCode(AuthBindPhoneActivity activity, String code) {
        activity.confirmCode = code;
        return code;
    }

    public static AuthBindPhoneStep2 getStep2(AuthBindPhoneActivity activity) {
        return activity.step2Fragment;
    }

    public static String setConfirmPhone(AuthBindPhoneActivity activity, String phone) {
        activity.confirmPhone = phone;
        return phone;
    }

    public static AuthBindPhoneStep3 getStep3(AuthBindPhoneActivity activity) {
        return activity.step3Fragment;
    }

    public static String getPhoneNumber(AuthBindPhoneActivity activity) {
        return activity.phoneNumber;
    }

    public static String getVerifyCode(AuthBindPhoneActivity activity) {
        return activity.verifyCode;
    }

    public static CustomViewPager getViewPager(AuthBindPhoneActivity activity) {
        return activity.viewPager;
    }

    public static String getConfirmPhone(AuthBindPhoneActivity activity) {
        return activity.confirmPhone;
    }

    public static void launch(Context from) {
        Intent intent = new Intent(from, AuthBindPhoneActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meset_auth_bind_phone_activity);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        // With swiping disabled, the page changes only through setCurrentItem.
        viewPager.setScrollEnabled(false);
        // A limit of 3 covers all three pages, so the step fragments stay alive while the user
        // moves between them.
        viewPager.setOffscreenPageLimit(3);

        step1Fragment = AuthBindPhoneStep1.newInstance();
        step2Fragment = AuthBindPhoneStep2.newInstance();
        step3Fragment = AuthBindPhoneStep3.newInstance();

        AuthBindPagerAdapter pagerAdapter = new AuthBindPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new AuthPageChangeListener(this));

        // On a fresh start, shows page 0 without animation.
        if(savedInstanceState == null) {
            viewPager.setCurrentItem(0, false);
            submitCount = 0;
        }
    }

    @Override
    public void onBackPressed() {
        int itemIndex = viewPager.getCurrentItem();

        // Only page 0 leaves the activity; any other page animates back one step.
        if(itemIndex == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(itemIndex - 1, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key down itself and returns true, so the default handling does not also
        // run onBackPressed; the logic matches onBackPressed.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int itemIndex = viewPager.getCurrentItem();

            if(itemIndex == 0) {
                super.onBackPressed();
            } else {
                viewPager.setCurrentItem(itemIndex - 1, true);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void submitPhone() {
        AppLog.debug("AuthBindPhoneActivity","正在检查电话号码合法性,phoneNum="+phoneNumber);
        // Needs exactly 11 characters with a 13, 14, 15, 17 or 18 prefix: "13912345678" passes,
        // while "16912345678" and a 10-digit number show the toast.
        if (phoneNumber == null || phoneNumber.length() != 11 || !isValidPhone(phoneNumber)) {
            LoadingDialogHelper.showToast(getString(R.string.verify_phone_number));
            return;
        }
        //手机号改变直接发请求，否则直接进行下一步
        if (isPhoneChanged()) submitBind();
        else
            viewPager.setCurrentItem(1, true);
    }


    public void setPhoneNumber(String number) {
        this.phoneNumber = number;
    }

    public void setVerifyCode(String code) {
        this.verifyCode = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void submitVerifyCode() {
        // Codes shorter than 4 characters are rejected before any request.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            LoadingDialogHelper.showToast(getString(R.string.verify_code_tip));
            return;
        }
        // A changed code logs analytics event "65" and is checked with the server; an unchanged
        // one moves straight to page 2.
        if (isCodeChanged()) {
            Analytics.onEvent(CocoCoreApplication.getInstance(), "65");
            LoadingDialogHelper.showLoading("",this);
            ServiceLocator.get(UserManager.class).checkBindCode(phoneNumber, verifyCode, new AuthBindCodeCallback(this, this));
            return;
        }
        viewPager.setCurrentItem(2, true);
    }

    public void submitRegister() {
        // The count is incremented before the check: the first call sends bindPhone, and later
        // calls only show the duplicate-submit toast until the count is reset.
        submitCount++;
        if(submitCount == 1) {
            LoadingDialogHelper.showLoading("",  this);
            ServiceLocator.get(UserManager.class).bindPhone(phoneNumber, verifyCode, password, registerCallback);
        } else {
            LoadingDialogHelper.showToast("不要重复提交...");
        }
    }

    public void submitBind() {
        // Does no validation of its own; submitPhone checks the number before calling it.
        LoadingDialogHelper.showLoading("", this);
        ServiceLocator.get(UserManager.class).requestBindCode(phoneNumber, bindCallback);
    }

    //定义的所有调用ServiceLocator调用的请求都要在Activity或Fragment的onDestory释放
    @Override
    public void onDestroy() {
        // Unregisters this activity from ServiceLocator before the base teardown, as the comment
        // above requires.
        ServiceLocator.unregister(this);
        super.onDestroy();
    }

    /**
     * 检查是否是合法的手机号码
     */
    private boolean isValidPhone(String phoneNum) {
        // Numbers of two characters or fewer fail; otherwise only the first two characters are
        // compared.
        if (phoneNum == null || phoneNum.length() <= 2)
            return false;
        String prifix = phoneNum.substring(0, 2);
        return prifix.equals("13")||prifix.equals("14")||prifix.equals("15")||prifix.equals("17")||prifix.equals("18");
    }

    /**
     * 判断手机好是否改动
     */
    private boolean isPhoneChanged() {
        boolean ret = false;
        // Null and empty are treated alike. The result is true only when phoneNumber is non-empty
        // and confirmPhone is empty or differs: null and "139…" gives true, equal values give
        // false, and "139…" against an empty phoneNumber gives false because the last branch
        // fails.
        if ((!TextUtils.isEmpty(confirmPhone) || !TextUtils.isEmpty(phoneNumber))  && (TextUtils.isEmpty(confirmPhone) || TextUtils.isEmpty(phoneNumber) || !confirmPhone.equals(phoneNumber))) {
            if (!TextUtils.isEmpty(confirmPhone) && !TextUtils.isEmpty(phoneNumber) && !confirmPhone.equals(phoneNumber))
                ret = true;
            else if (TextUtils.isEmpty(confirmPhone) && !TextUtils.isEmpty(phoneNumber))
                ret = true;
            else if (TextUtils.isEmpty(confirmPhone) || !TextUtils.isEmpty(phoneNumber)) {
                ret = true;
            }
        }
        return ret;
    }

    private boolean isCodeChanged() {
        boolean ret = false;
        // Same logic as isPhoneChanged, applied to confirmCode and verifyCode: true only when
        // verifyCode is non-empty and confirmCode is empty or differs.
        if ((!TextUtils.isEmpty(confirmCode) || !TextUtils.isEmpty(verifyCode))  && (TextUtils.isEmpty(confirmCode) || TextUtils.isEmpty(verifyCode) || !confirmCode.equals(verifyCode))) {
            if (!TextUtils.isEmpty(confirmCode) && !TextUtils.isEmpty(verifyCode) && !confirmCode.equals(verifyCode))
                ret = true;
            else if (TextUtils.isEmpty(confirmCode) && !TextUtils.isEmpty(verifyCode))
                ret = true;
            else if (TextUtils.isEmpty(confirmCode) || !TextUtils.isEmpty(verifyCode)) {
                ret = true;
            }
        }
        return ret;
    }
}
