/*
 * Provides the screen for unbinding the account's phone number, or its email when the way extra is
 * not "phone". createView fills a disabled field from the user info and sets the field's hints
 * from way. It shows a new-username field only when the uid is the bound phone number. The send
 * button asks the server for a verification code. Submit checks the address and code, and the
 * username when that field is shown, then posts to the phone unbind endpoint. CodeCountDownTimer
 * shows a 60-second resend countdown on the send button.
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

public class AFUnBoundPhone extends BaseActivity {
    EditText phoneInput;
    EditText codeInput;
    Button sendCodeButton, submitButton;
    String way;
    /**
     * This holds the trimmed value from the last send or submit click; both branches overwrite it
     * before using it.
     */
    String inputValue = "";
    String lastValue = "";
    CodeCountDownTimer codeTimer;
    ProgressDialog progressDialog;
    static int retryLimit = 4;
    /**
     * This is captured when the activity object is created, so later changes to the SDK's user are
     * not seen here.
     */
    UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();
    private EditText userNameInput;
    private TextView hintView;

    private void requestCode(String phone) {
        // The request carries the address and the current user through bindPhoneParams;
        // UnBoundPhoneCallback handles the reply.
        Map<String, String> params = ApiParams.bindPhoneParams(phone, userInfo);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/authCode3"), new UnBoundPhoneCallback(this), params);
    }

    private void unbindPhone(String account, String pwd, String newUsername) {
        // pwd carries the verification code. newUsername is either empty or a checked value of 6
        // to 20 characters, and the callback keeps it for handling the reply.
        Map<String, String> params = ApiParams.changeUidParams(account, pwd, newUsername, userInfo);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/unbind/phone"), new UnBoundPhoneVerifyCallback(this, newUsername), params);
    }

    @Override
    protected void onViewClick(View view) {
        // Submit first checks the address the same way the send-code branch does. If the field is
        // empty, the click ends with no message.
        if (view == submitButton) {
            inputValue = phoneInput.getText().toString().trim();// 获取文本框输入的内容
            if (!TextUtils.isEmpty(inputValue)) {
                // A way ending in "phone" selects the phone number check; every other value,
                // including null-free ones like "email", selects the email check.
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
                    // The field is visible only when createView found the uid equal to the bound
                    // phone number, so only then is a new username required.
                    if (userNameInput.getVisibility() == View.VISIBLE) {
                        newUsername = userNameInput.getText().toString().trim();
                        if (TextUtils.isEmpty(newUsername)) {
                            showToast("请输入新用户名");
                            return;
                        }
                        int len = newUsername.length();
                        // Lengths 6 through 20 pass. For example, "user1" at 5 characters is
                        // refused here and no request is sent.
                        if (len < 6 || len > 20) {
                            showToast("用户名为长度6到20位数字或字母组合");
                            return;
                        }
                    }
                    unbindPhone(inputValue, pwd, newUsername);
                }

            }

        } else if (view == sendCodeButton) {
            // The send-code branch checks the address exactly as submit does, but it needs no code
            // or username.
            inputValue = phoneInput.getText().toString().trim();// 获取文本框输入的内容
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
        // Cancelling stops the ticks, so the countdown does not touch the button after the
        // activity is destroyed.
        codeTimer.cancel();

    }

    @Override
    public String getTitleText() {
        return "解绑手机";
    }

    @Override
    public View createView() {

        View view = View.inflate(this, ResourceUtil.getLayoutId(this, "anfan_unbound_phone"), null);
        // The way extra is read after the layout is inflated and must be supplied by the caller,
        // since it is dereferenced without a null check.
        way = getIntent().getStringExtra("way");
        LogUtil.i("AFUnBoundPhone", "way:" + way);
        phoneInput = (EditText) view.findViewById(ResourceUtil.getViewId(this, "et_phone"));
        codeInput = (EditText) view.findViewById(ResourceUtil.getViewId(this, "et_code"));
        sendCodeButton = (Button) view.findViewById(ResourceUtil.getViewId(this, "anfan_btn_getcode"));
        submitButton = (Button) view.findViewById(ResourceUtil.getViewId(this, "anfan_bound_phone_boundbtn"));
        hintView = (TextView) findViewByName(view, "tv_hint");
        userNameInput = (EditText) findViewByName(view, "et_user");


        // The text is set only when the user info and the chosen value are both non-null, so
        // otherwise the field stays empty. In both branches the field is disabled, so the bound
        // value cannot be edited.
        if (way.equals("phone")) {
            if (userInfo != null && userInfo.getPhoneNum() != null) {
                phoneInput.setText(userInfo.getPhoneNum());
            }
            phoneInput.setEnabled(false);
            phoneInput.setHint("手机");
            codeInput.setHint("手机收到的验证码");
        } else {
            if (userInfo != null && userInfo.getEmail() != null) {
                phoneInput.setText(userInfo.getEmail());
            }
            phoneInput.setEnabled(false);
            phoneInput.setHint("邮箱");
            codeInput.setHint("邮箱收到的验证码");
        }
        // If the uid is not the bound phone number, the hint, the username field and the second
        // divider are hidden. The first divider then gets a 20dp top margin to keep the spacing.
        if (!userInfo.getUid().equals(userInfo.getPhoneNum())) {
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
        // A touch outside the dialog dismisses it.
        progressDialog.setCanceledOnTouchOutside(true);

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The timer is built with a 60000 ms total and a 1000 ms interval, giving a 60-second
        // countdown with one update per second. This method does not start it.
        codeTimer = new CodeCountDownTimer(this, 60000, 1000);

        return view;
    }

    /**
     * The activity is held in a final field, and the timer changes only the send button's text,
     * clickability and color.
     */
    static class CodeCountDownTimer extends CountDownTimer {
        final AFUnBoundPhone activity;

        public CodeCountDownTimer(AFUnBoundPhone activity, long millisInFuture, long countDownInterval) {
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
            // Each tick locks the button and shows the whole seconds left. For example, 9800 ms
            // remaining shows "9s", because the division truncates.
            activity.sendCodeButton.setClickable(false);
            activity.sendCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            activity.sendCodeButton.setBackgroundColor(Color.parseColor("#BBC2CA"));
        }
    }
}
