/*
 * Runs a three-step password reset on a pager that cannot be swiped. Page 0 checks the phone
 * number and asks the server for a code, page 1 checks the code, and page 2 submits the new
 * password. Other objects pass values in through the setters, such as the step fragments reached
 * through the getters and the callbacks given this activity. validatePhone and checkVerifyCode
 * either move the pager forward themselves or first call UserManager behind a loading indicator,
 * and submitNewPassword always calls it. Every entered or returned value goes through the
 * instance-state bundle, so a recreated activity keeps its progress.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep1Fragment;
import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;
import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep3Fragment;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CustomViewPager;

import unnamed.ResetPasswordCallback;
import unnamed.RetrievePasswordPageChangeListener;
import unnamed.RetrievePasswordPagerAdapter;
import unnamed.SendVerifyCodeCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VerifyCodeCallback4;
import unnamed.Logger2;

/**
 * 找回密码
 */
@Deprecated
public class RetrievePasswordActivity extends BaseActivity {
    private CustomViewPager viewPager;

    private RetrievePasswdStep1Fragment step1Fragment;
    private RetrievePasswdStep2Fragment step2Fragment;
    private RetrievePasswdStep3Fragment step3Fragment;

    /**
     * userId and token are only read by submitNewPassword, so they must be set through their
     * setters before the last step submits.
     */
    private int userId;
    private String token;
    private String password;
    private String phone;
    /**
     * The number the last code was sent to; validatePhone compares phone with it to decide whether
     * a new code is needed.
     */
    private String oldPhone;
    private String verifyCode;
    private String sentCode;//保存的验证码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in onSaveInstanceState, or a restored field
        // silently stays at its default.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("userId");
            token = savedInstanceState.getString("token");
            password = savedInstanceState.getString("password");
            phone = savedInstanceState.getString("phone");
            oldPhone = savedInstanceState.getString("oldPhone");
            verifyCode = savedInstanceState.getString("verifyCode");
            sentCode = savedInstanceState.getString("sentCode");
        }
        setContentView(2130903137);

        viewPager = (CustomViewPager) findViewById(R.id.activity_retrievl_password_vp);
        viewPager.setScrollEnabled(false);//禁止ViewPager的手势滑动
        // With three pages, a limit of 3 keeps every step page alive, so none is destroyed while
        // the user moves between steps.
        viewPager.setOffscreenPageLimit(3);

        step1Fragment = RetrievePasswdStep1Fragment.newInstance();//静态工厂方法创建实例
        step2Fragment = RetrievePasswdStep2Fragment.newInstance();
        step3Fragment = RetrievePasswdStep3Fragment.newInstance();

        RetrievePasswordPagerAdapter adapter = new RetrievePasswordPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new RetrievePasswordPageChangeListener(this));

        // Only a fresh start jumps to the first step; a recreated activity is not reset to page 0.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("userId", userId);
        outState.putString("token", token);
        outState.putString("password", password);
        outState.putString("phone", phone);
        outState.putString("oldPhone", oldPhone);
        outState.putString("verifyCode", verifyCode);
        outState.putString("sentCode", sentCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Consumes the back key-down itself: page 2 goes to page 1, page 1 to page 0, and only
        // page 0 closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            int current = viewPager.getCurrentItem();
            if (current == 0) {
                finish();
            } else {
                viewPager.setCurrentItem(current - 1, true);
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Listen on event when user click the back key.
     */
    @Override
    public void onBackPressed() {
        int current = viewPager.getCurrentItem();
        if (current == 0){
            finish();
        }else {
            viewPager.setCurrentItem(current - 1, true);
        }
    }

    @Override
    public void onDestroy() {
        // Releases what ServiceLocator2 holds for this activity before the base teardown runs.
        ServiceLocator2.release(this);
        super.onDestroy();
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RetrievePasswdStep1Fragment getStep1Fragment() {
        return step1Fragment;
    }

    public RetrievePasswdStep2Fragment getStep2Fragment() {
        return step2Fragment;
    }

    public RetrievePasswdStep3Fragment getStep3Fragment() {
        return step3Fragment;
    }

    /**
     * get the viewpager
     */
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    /**
     * get phoneNum
     */
    public String getPhone() {
        return phone;
    }

    /**
     * get verifyCode
     */
    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setSentCode(String sentCode) {
        this.sentCode = sentCode;
    }

    /**
     * 验证手机号是否合法
     */
    private boolean isMobilePrefixValid(String mobiles) {
        boolean result = false;
        // The length check guards substring(0, 2) against short or null input. For example, "1" or
        // null gives false without throwing.
        if (mobiles != null && mobiles.length() > 2) {
            String prefixStr = mobiles.substring(0, 2);
            if (prefixStr.equals("13") || prefixStr.equals("14") || prefixStr.equals("15") || prefixStr.equals("17") || prefixStr.equals("18")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 检查手机号
     */
    public void validatePhone() {
        Logger2.debug("RetrievePasswordActivity", "正在检查电话号码合法性" + ",phoneNum=" + phone);
        // A valid number has exactly 11 characters and starts with 13, 14, 15, 17 or 18. For
        // example, "16912345678" shows the error toast. A valid number sends a code only if it
        // differs from oldPhone; otherwise the user goes straight to page 1.
        if (phone == null || phone.length() != 11 || !isMobilePrefixValid(phone)) {
            ToastDialogUtil.showToast(getString(2131035193));
        } else if (isPhoneChanged()){//如果电话号码和上次的不同重新请求
            sendVerifyCode();
        } else {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        Logger2.debug("RetrievePasswordActivity", "找回密码-->" + "正在请求服务器向手机发送验证码" + ",phoneNum=" + phone);
        // The loading indicator is shown before the request; dismissing it is left to
        // SendVerifyCodeCallback.
        ToastDialogUtil.showLoadingWithText("", this);
        ServiceLocator2.getService(UserManager.class).sendVerifyCode(phone, new SendVerifyCodeCallback(this, this));
    }

    /**
     * 检查验证码
     */
    public void checkVerifyCode() {
        Logger2.debug("RetrievePasswordActivity", "找回密码-->" + "正在验证验证码是否正确" + ",phoneNum=" + phone + ",varifyCode=" + verifyCode);
        // Codes that are empty or shorter than 4 characters are rejected locally. A code equal to
        // sentCode skips the server and goes to page 2; any other code is sent for verification
        // first.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            ToastDialogUtil.showToast(getString(2131034963));
        } else if (isSentCodeChanged()){
            ToastDialogUtil.showLoadingWithText("", this);
            ServiceLocator2.getService(UserManager.class).verifyResetPassword(phone, verifyCode, new VerifyCodeCallback4(this, this));
        } else{
            viewPager.setCurrentItem(2, true);
        }

    }

    /**
     * 提交新密码
     */
    public void submitNewPassword() {
        ToastDialogUtil.showLoadingWithText("", this);
        // Sends the userId, token and password fields as they are at this moment; unset values go
        // as 0 or null.
        ServiceLocator2.getService(UserManager.class).resetPassword(userId, token, password,
                new ResetPasswordCallback(this, this));
    }

    /**
     * 判断电话号码是否和上次不同
     */
    private boolean isPhoneChanged(){
        // Net result of the branches: true exactly when phone is non-empty and differs from
        // oldPhone. For example, oldPhone null and phone "13800000000" gives true; phone empty
        // gives false whatever oldPhone holds; equal numbers give false.
        boolean isChanged = false;
        if ((!TextUtils.isEmpty(oldPhone) || !TextUtils.isEmpty(phone)) &&
                (TextUtils.isEmpty(oldPhone) || TextUtils.isEmpty(phone) || !oldPhone.equals(phone))){
            if (!TextUtils.isEmpty(oldPhone) && !TextUtils.isEmpty(phone) && !oldPhone.equals(phone)){
                isChanged = true;
            }else if (TextUtils.isEmpty(oldPhone) && !TextUtils.isEmpty(phone)){
                isChanged = true;
            }else if (TextUtils.isEmpty(oldPhone) || !TextUtils.isEmpty(phone)){
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * 判断验证码是否和上次不同
     */
    private boolean isSentCodeChanged(){
        // Net result of the branches: true exactly when verifyCode is non-empty and differs from
        // sentCode. For example, sentCode null and verifyCode "1234" gives true; the same "1234"
        // in both gives false.
        boolean isChanged = false;
        if ((!TextUtils.isEmpty(sentCode) || !TextUtils.isEmpty(verifyCode)) &&
                (TextUtils.isEmpty(sentCode) || TextUtils.isEmpty(verifyCode) || !sentCode.equals(verifyCode))){
            if (!TextUtils.isEmpty(sentCode) && !TextUtils.isEmpty(verifyCode) && !sentCode.equals(verifyCode)){
                isChanged = true;
            }else if (TextUtils.isEmpty(sentCode) && !TextUtils.isEmpty(verifyCode)){
                isChanged = true;
            }else if (TextUtils.isEmpty(sentCode) || !TextUtils.isEmpty(verifyCode)){
                isChanged = true;
            }
        }
        return isChanged;
    }

}
