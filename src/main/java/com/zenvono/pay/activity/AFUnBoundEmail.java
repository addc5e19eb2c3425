/*
 * Provides the screen for unbinding the account's email, or its phone number when the way extra
 * says so. createView fills a disabled field with the bound address and sets the field's hints
 * from way. It also decides whether a new username is needed, by comparing the uid with the bound
 * email. The send button asks the server for a verification code. Submit checks the address, the
 * code and the optional username, then posts to the unbind endpoint. CodeCountDownTimer shows the
 * 60-second resend countdown on the send button and locks the button while it runs.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;

import java.util.Map;

public class AFUnBoundEmail extends BaseActivity {
    EditText emailInput;
    EditText codeInput;
    Button sendCodeButton, submitButton;
    String way;
    /**
     * This holds the trimmed address from the last send or submit click and is overwritten on each
     * one.
     */
    String inputValue = "";
    String lastValue = "";
    CodeCountDownTimer codeTimer;
    ProgressDialog progressDialog;
    static int retryLimit = 8;
    /**
     * This is read when the activity object is constructed; createView and both requests use it.
     */
    UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();
    private EditText userNameInput;
    private TextView hintView;

    private void requestCode(String email) {
        // Only the address and the current user go into the request, through bindPhoneParams;
        // UnBoundEmailCallback handles the reply.
        Map<String, String> params = ApiParams.bindPhoneParams(email, userInfo);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/authCode3"), new UnBoundEmailCallback(this), params);
    }

    private void unbindEmail(String account, String pwd, String newUsername) {
        // account is the bound address and pwd is the verification code. newUsername is empty
        // unless the username field is visible. The callback also holds newUsername for when the
        // reply arrives.
        Map<String, String> params = ApiParams.changeUidParams(account, pwd, newUsername, userInfo);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/unbind/email"), new UnBoundEmailVerifyCallback(this, newUsername), params);
    }

    @Override
    public void onViewClick(View view) {
        // Submit repeats the send-code address checks, then requires a code. An empty address
        // field ends the click silently, with no toast.
        if (view == submitButton) {
            inputValue = emailInput.getText().toString().trim();// 获取文本框输入的内容
            if (!TextUtils.isEmpty(inputValue)) {
                // Here way is matched by suffix: a value ending in "phone" is checked as a phone
                // number, and any other value is checked as an email address.
                if (way.endsWith("phone")) {
                    // 校验手机号
                    if (!ActivityUtil.isPhoneNumber(inputValue)) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                } else {
                    // 校验邮箱
                    if (!ActivityUtil.isEmail(inputValue)) {
                        showToast("请输入正确的邮箱地址");
                        return;
                    }
                }

                String pwd = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入验证码");
                } else {
                    String newUsername = "";
                    // Whether a new username is required depends only on the field's visibility,
                    // which createView sets once.
                    if (userNameInput.getVisibility() == View.VISIBLE) {
                        newUsername = userNameInput.getText().toString().trim();
                        if (TextUtils.isEmpty(newUsername)) {
                            showToast("请输入新用户名");
                            return;
                        }
                        int len = newUsername.length();
                        // The bounds are inclusive, 6 to 20 characters, and only the length is
                        // checked here.
                        if (len < 6 || len > 20) {
                            showToast("用户名为长度6到20位数字或字母组合");
                            return;
                        }
                    }
                    unbindEmail(inputValue, pwd, newUsername);
                }

            }

        } else if (view == sendCodeButton) {
            inputValue = emailInput.getText().toString().trim();// 获取文本框输入的内容
            if (!TextUtils.isEmpty(inputValue)) {
                if (way.endsWith("phone")) {
                    // 校验手机号
                    if (!ActivityUtil.isPhoneNumber(inputValue)) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                } else {
                    // 校验邮箱
                    if (!ActivityUtil.isEmail(inputValue)) {
                        showToast("请输入正确的邮箱地址");
                        return;
                    }
                }
                requestCode(inputValue);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling removes pending ticks, so the timer stops writing to the button of a
        // destroyed activity.
        codeTimer.cancel();

    }

    @Override
    public String getTitleText() {
        return "解绑邮箱";
    }

    @Override
    public View createView() {

        // The caller must supply way; it is dereferenced below and on every click without a null
        // check.
        way = getIntent().getStringExtra("way");
        LogUtil.i("AFBoundEmail", "way:" + way);
        View view = View.inflate(this, ResourceUtil.getLayoutId(this, "anfan_unbound_email"), null);
        emailInput = (EditText) view.findViewById(ResourceUtil.getViewId(this, "et_email"));
        codeInput = (EditText) view.findViewById(ResourceUtil.getViewId(this, "et_code"));
        sendCodeButton = (Button) view.findViewById(ResourceUtil.getViewId(this, "anfan_btn_getcode"));
        submitButton = (Button) view.findViewById(ResourceUtil.getViewId(this, "anfan_bound_phone_boundbtn"));
        hintView = (TextView) findViewByName(view, "tv_hint");
        userNameInput = (EditText) findViewByName(view, "et_user");

        // Only the exact value "phone" shows the phone number; any other value shows the email.
        // The field is disabled in both branches, so the user cannot change the address.
        if (way.equals("phone")) {
            emailInput.setText(userInfo.getPhoneNum());
            emailInput.setEnabled(false);
            emailInput.setHint("手机");
            codeInput.setHint("手机收到的验证码");
        } else {
            LogUtil.i("AFBoundEmail", "way:" + way);
            emailInput.setText(userInfo.getEmail());
            emailInput.setEnabled(false);
            emailInput.setHint("邮箱");
            codeInput.setHint("邮箱收到的验证码");
        }

        // When the uid differs from the bound email, the hint, the username field and the second
        // divider are hidden. The first divider then gets a 20dp top margin to close the gap. When
        // the uid is the email itself, the field stays visible and a new username is required.
        if (!userInfo.getUid().equals(userInfo.getEmail())) {
            hintView.setVisibility(View.GONE);
            View lineOne = findViewByName(view, "line_one");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineOne.getLayoutParams();
            int value = Constants.dpToPx(this, 20);
            layoutParams.setMargins(0, value, 0, 0);
            lineOne.setLayoutParams(layoutParams);
            userNameInput.setVisibility(View.GONE);
            findViewByName(view, "line_two").setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("提交中...");
        // Unlike the register screen's dialog, this one also closes on a touch outside it.
        progressDialog.setCanceledOnTouchOutside(true);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 60000 ms in all with a tick each 1000 ms gives a 60-second countdown; this method only
        // creates the timer and does not start it.
        codeTimer = new CodeCountDownTimer(this, 60000, 1000);
        return view;
    }

    /**
     * This static nested class holds the activity explicitly instead of as an implicit outer
     * instance, and it only changes the send button.
     */
    static class CodeCountDownTimer extends CountDownTimer {
        final AFUnBoundEmail activity;

        public CodeCountDownTimer(AFUnBoundEmail activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setBackgroundColor(Color.parseColor("#39C5A9"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // On each tick the button is kept unclickable and shows the whole seconds left. For
            // example, 45300 ms shows "45s", because long division truncates.
            activity.sendCodeButton.setClickable(false);
            activity.sendCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            activity.sendCodeButton.setBackgroundColor(Color.parseColor("#BBC2CA"));
        }
    }
}
