/*
 * Drives a three-page phone registration flow inside a ViewPager with swiping turned off, so pages
 * change only through the setCurrentItem calls made here. On page 0 the user gives a phone and
 * password, which submitPhone validates. On page 1 the user gives the SMS code, which
 * checkVerifyCode checks, and on page 2 the user gives profile details, which register sends. The
 * step fragments push input into the activity through the public setters, and each step calls
 * UserManager with a callback object built on this activity. lastPhone and lastVerifyCode hold
 * values recorded through their static setters, so an unchanged value skips the server round trip
 * and just advances the page.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.register.RegisterStep1Fragment;
import com.valnetec.coco.fragment.register.RegisterStep2Fragment;
import com.valnetec.coco.fragment.register.RegisterStep3Fragment;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CustomViewPager;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.Logger2;
import unnamed.RegisterBackClickListener;
import unnamed.RegisterCallback;
import unnamed.RegisterFinishClickListener;
import unnamed.RegisterPageChangeListener;
import unnamed.RegisterPagerAdapter;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.CheckPhoneCallback;
import unnamed.SendCodeCallback2;
import unnamed.VerifyCodeCallback3;

@Deprecated
public class RegisterActivity extends BaseActivity {
    /**
     * Written through setPhoneNum; submitPhone accepts it only at exactly 11 characters with a
     * prefix that isValidPhone allows.
     */
    private String phoneNum;
    private String password;
    private String verifyCode;
    /**
     * Compared against phoneNum by isPhoneChanged; written only through the static setLastPhone.
     */
    private String lastPhone;
    /**
     * Plays the same role for the verification code and is compared in isVerifyCodeChanged.
     */
    private String lastVerifyCode;
    private CustomViewPager viewPager;
    private RegisterStep1Fragment step1Fragment;
    private RegisterStep2Fragment step2Fragment;
    private RegisterStep3Fragment step3Fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        viewPager = (CustomViewPager) findViewById(R.id.register_view_pager);
        // With swiping off, the user cannot skip ahead past validation; only the back handlers and
        // the submit methods move between pages.
        viewPager.setScrollEnabled(false);
        // A limit of 3 covers every page, so none of the three step fragments is torn down while
        // moving between pages and their inputs survive.
        viewPager.setOffscreenPageLimit(3);// 离屏缓存为3个
        step1Fragment = RegisterStep1Fragment.newInstance();
        step2Fragment = RegisterStep2Fragment.newInstance();
        // The step-three fragment is told it belongs to normal phone registration; the -1 and null
        // arguments are passed as they stand.
        step3Fragment = RegisterStep3Fragment.newInstance("FROM_NORMAL_REGISTER", -1, null);
        RegisterPagerAdapter adapter = new RegisterPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new RegisterPageChangeListener(this));
        // Only a fresh start forces page 0; on re-creation the pager keeps the position it
        // restores from saved state.
        if (savedInstanceState == null)
            viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back asks for confirmation before leaving; on later pages it steps
        // back one page with animation instead of finishing.
        final int currentPos = viewPager.getCurrentItem();
        if (currentPos == 0) {
            ToastDialogUtil.showConfirmDialog(this, getString(R.string.reg_gobackwarn), getString(R.string.reg_gobackdesc),
                    new RegisterFinishClickListener(this));
        } else {
            viewPager.setCurrentItem(currentPos - 1, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key's down event by returning true. It applies the same page stepping
        // as onBackPressed, but the confirmation dialog gets a RegisterBackClickListener instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            final int currentPos = viewPager.getCurrentItem();
            if (currentPos == 0) {
                ToastDialogUtil.showConfirmDialog(this, getString(R.string.reg_gobackwarn), getString(R.string.reg_gobackdesc),
                        new RegisterBackClickListener(this));
            } else {
                viewPager.setCurrentItem(currentPos - 1, true);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Accepts a number only if it is longer than two characters and starts with 13, 14, 15, 17 or
     * 18; for example "15012345678" passes and "16012345678" fails. The exact length of 11 is
     * checked in submitPhone, not here.
     */
    private boolean isValidPhone(String phoneNum) {
        if (phoneNum != null && phoneNum.length() > 2) {
            String start2 = phoneNum.substring(0, 2);
            return (start2.equals("13") || start2.equals("14") || start2.equals("15") || start2.equals("17") || start2
                    .equals("18"));
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters this activity from ServiceLocator2 before the base teardown runs.
        ServiceLocator2.unregister(this);
        super.onDestroy();
    }

    /**
     * Static accessors like this one give code outside the class reach into the private fields and
     * fragments of a given instance.
     */
    public static RegisterStep1Fragment getStep1Fragment(RegisterActivity ra) {
        return ra.step1Fragment;
    }

    public static String getPhoneNum(RegisterActivity ra) {
        return ra.phoneNum;
    }

    public static RegisterStep2Fragment getStep2Fragment(RegisterActivity ra) {
        return ra.step2Fragment;
    }

    public void submitPhone() {
        Logger2.debug("RegisterActivity", "正在检查电话号码合法性,phoneNum=" + phoneNum);
        // Checks run in order: phone format first, then password presence, then a minimum of 6
        // characters, so each tap shows at most one toast.
        if (phoneNum != null && phoneNum.length() == 11 && isValidPhone(phoneNum)) {
            if (TextUtils.isEmpty(password)) {
                ToastDialogUtil.showToast(getString(R.string.reg_inputpassword));
            } else if (password.length() < 6) {
                ToastDialogUtil.showToast(getString(R.string.reg_shortpwd));
            } else {
                // A phone equal to lastPhone skips the server check and moves straight to page 1.
                // A new phone logs event "64", shows a loading dialog and asks UserManager to
                // check it, and CheckPhoneCallback handles the outcome.
                if (isPhoneChanged()) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "64");
                    ToastDialogUtil.showLoadingWithText("", this);
                    ServiceLocator2.getManager(UserManager.class).checkPhone(phoneNum, new CheckPhoneCallback(this, this));
                } else {
                    viewPager.setCurrentItem(1, true);
                }
            }
        } else {
            ToastDialogUtil.showToast(getString(R.string.reg_enteravaliablenumber));
        }
    }

    public void sendVerifyCode() {
        Logger2.debug("RegisterActivity", "开始通知服务器发送验证码");
        // Shows a loading dialog, then asks the server to send a code to phoneNum; nothing is
        // validated here, so phoneNum is expected to have already passed submitPhone.
        ToastDialogUtil.showLoadingWithText("", this);
        ServiceLocator2.getManager(UserManager.class).requestVerifyCode(phoneNum, new SendCodeCallback2(this, this));
    }

    /**
     * Stores and returns the given value, so a caller can assign and use it in one expression.
     */
    public static String setLastPhone(RegisterActivity ra, String lastPhone) {
        ra.lastPhone = lastPhone;
        return lastPhone;
    }

    public static String getLastPhone(RegisterActivity ra) {
        return ra.lastPhone;
    }

    public static String setLastVerifyCode(RegisterActivity ra, String lastVerifyCode) {
        ra.lastVerifyCode = lastVerifyCode;
        return lastVerifyCode;
    }

    public static RegisterStep3Fragment getStep3Fragment(RegisterActivity ra) {
        return ra.step3Fragment;
    }

    public void checkVerifyCode() {
        Logger2.debug("RegisterActivity", "正在验证验证码是否正确,phoneNum=" + phoneNum + ",varifyCode=" + verifyCode);
        // A null or empty code, or one shorter than 4 characters, is rejected with a toast before
        // any request is made.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            ToastDialogUtil.showToast(getString(R.string.reg_inputviarfycode));
        } else {
            // Example: verifyCode "5831" with lastVerifyCode "5831" counts as unchanged, so the
            // pager jumps to page 2 without asking the server. Any other non-empty value logs
            // event "65" and calls checkVerifyCode on UserManager.
            if (isVerifyCodeChanged()) {
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "65");
                ToastDialogUtil.showLoadingWithText("", this);
                ServiceLocator2.getManager(UserManager.class).checkVerifyCode(phoneNum, verifyCode, new VerifyCodeCallback3(this, this));
            } else {
                viewPager.setCurrentItem(2, true);
            }
        }
    }

    public static CustomViewPager getViewPager(RegisterActivity ra) {
        return ra.viewPager;
    }

    public void register(String nickname, int gender, String avatarCutPath) {
        // The password is masked in this log line; the other fields, including the code, are
        // logged as given.
        Logger2.debug("RegisterActivity", "注册信息:nickName=" + nickname + ",phoneNum=" + phoneNum + ",gender=" + gender
                + ",passwd=******,varifyCode=" + verifyCode + ",avatarCutPath=" + avatarCutPath
                + ",cliendID=" + DensityUtil.getClientId() + ",clientType=android");
        // Only the nickname, phone and sex go into AccountInfo. The password, verifyCode and
        // cropped avatar path go to registerByPhone as separate arguments, with null in the slot
        // before the callback.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.nickname = nickname;
        accountInfo.phoneNumber = phoneNum;
        accountInfo.setSex(gender);
        ToastDialogUtil.showLoadingWithText("", this);
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "66");
        ServiceLocator2.getManager(UserManager.class).registerByPhone(accountInfo, password, verifyCode, avatarCutPath, null,
                new RegisterCallback(this, this, avatarCutPath, nickname));
    }

    /**
     * Returns true exactly when phoneNum is non-empty and differs from lastPhone, including when
     * lastPhone is empty. For example, last "13800000000" and current "13900000000" give true,
     * while an empty phoneNum gives false whatever lastPhone holds.
     */
    private boolean isPhoneChanged() {
        boolean phoneChanged = false;
        if (TextUtils.isEmpty(lastPhone) && TextUtils.isEmpty(phoneNum)) {
        } else if (!TextUtils.isEmpty(lastPhone) && !TextUtils.isEmpty(phoneNum) && lastPhone.equals(phoneNum)) {
        } else if (!TextUtils.isEmpty(lastPhone) && !TextUtils.isEmpty(phoneNum) && !lastPhone.equals(phoneNum)) {
            phoneChanged = true;
        } else if (TextUtils.isEmpty(lastPhone) && !TextUtils.isEmpty(phoneNum)) {
            phoneChanged = true;
        } else if (TextUtils.isEmpty(lastPhone) || !TextUtils.isEmpty(phoneNum)) {
            phoneChanged = true;
        }
        return phoneChanged;
    }

    /**
     * Applies the same rule as isPhoneChanged to the verification code: true only for a non-empty
     * verifyCode that differs from lastVerifyCode.
     */
    private boolean isVerifyCodeChanged() {
        boolean verifyCodeChanged = false;
        if (TextUtils.isEmpty(lastVerifyCode) && TextUtils.isEmpty(verifyCode)) {
        } else if (!TextUtils.isEmpty(lastVerifyCode) && !TextUtils.isEmpty(verifyCode)
                && lastVerifyCode.equals(verifyCode)) {
        } else if (!TextUtils.isEmpty(lastVerifyCode) && !TextUtils.isEmpty(verifyCode)
                && !lastVerifyCode.equals(verifyCode)) {
            verifyCodeChanged = true;
        } else if (TextUtils.isEmpty(lastVerifyCode) && !TextUtils.isEmpty(verifyCode)) {
            verifyCodeChanged = true;
        } else if (TextUtils.isEmpty(lastVerifyCode) || !TextUtils.isEmpty(verifyCode)) {
            verifyCodeChanged = true;
        }
        return verifyCodeChanged;
    }

    public static String getVerifyCode(RegisterActivity ra) {
        return ra.verifyCode;
    }
}
