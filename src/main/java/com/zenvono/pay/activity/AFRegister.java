/*
 * Provides the screen for creating an account. createView builds the form from a named layout and
 * points every clickable view at this activity. onViewClick then checks the username and password
 * and chooses one of two register endpoints. It can also request a generated account, open the
 * license page, or close the screen. Each network call gets a callback object that holds this
 * activity, so the replies are handled outside this class.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvono.pay.AppConfig;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AFRegister extends BaseActivity {

    public static int registerRequestCode = 5;
    public static int loginRequestCode = 6;
    /**
     * These endpoint paths are relative; ApiParams.buildUrl turns them into full URLs when a
     * request is made.
     */
    private static String urlRegister = "uc/register";
    private static String urlPhoneRegister = "uc/phone/register";
    Button registerButton;
    EditText usernameInput;
    EditText passwordInput;
    TextView protocolView;
    TextView loginView;
    TextView quickRegView;
    ProgressDialog progressDialog;
    String lastUsername = "";
    String lastPassword = "";
    int registerMode = 1;

    @Override
    public void onViewClick(View view) {
        // Clicks are matched by identity against the stored view references, so each reference
        // must be set in createView before a click can reach its branch.
        if (registerButton == view) {
            String username = usernameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // Both values are trimmed first, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                showToast("请输入用户名或密码");
            } else {
                // The bounds are inclusive, so 6 and 20 characters pass. For example, the
                // 5-character name "abc12" stops here and no request is sent.
                if (username.length() < 6 || username.length() > 20) {
                    showToast("用户名长度在6-20位之间");

                } else if (password.length() < 6 || password.length() > 20) {
                    showToast("密码长度在6-20位之间");
                } else if (ActivityUtil.isPhoneNumber(username)) {
                    registerPhone(username, password);
                } else {
                    registerUser(username, password);
                }
            }
        } else if (loginView == view) {
            LogUtil.i(getLogTag(), "不可见");
            // Closing this screen returns to the activity that started it, which is how the login
            // link works.
            finish();
        } else if (quickRegView == view) {
            quickRegister();
        } else if (protocolView == view) {
            // The license page opens in WebActivity, with its address and heading passed as the
            // url and title extras.
            Intent intent = new Intent();
            intent.putExtra("url", AppConfig.getRegisterLicenseUrl());
            intent.putExtra("title", "用户协议");
            intent.setClass(this, WebActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public String getTitleText() {
        return "注册为正式账号";
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(getLogTag(), "可见");
        this.setVisible(true);
    }

    @Override
    public View createView() {
        initWindow();
        // The show_title extra picks the layout. When true, the shared title bar shows without a
        // back button, and the layout's own title and bottom links are hidden. When false, the bar
        // is hidden and the layout keeps both.
        boolean showTitle = getIntent().getBooleanExtra("show_title", false);
        if (showTitle) {
            setTitleBarVisible(true);
            setBackVisible(false);
        } else {
            setTitleBarVisible(false);
        }

        View view = inflateLayout("anfan_dialog_regist");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("提交中...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Back dismisses the dialog but a touch outside it does not; a cancel is reported to
        // RegisterCancelListener.
        progressDialog.setCancelable(true);
        TextView title = (TextView) findViewByName(view, "tv_title");
        if (showTitle) {
            title.setVisibility(View.GONE);
        }
        usernameInput = (EditText) findViewByName(view, "et_name");
        passwordInput = (EditText) findViewByName(view, "et_pwd");
        registerButton = (Button) findViewByName(view, "anfan_regist_email_regisbtn");
        protocolView = (TextView) findViewByName(view, "anfan_registphone_protocol");
        // The underline marks the license text as a link.
        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.setOnClickListener(this);
        progressDialog.setOnCancelListener(new RegisterCancelListener(this));

        LinearLayout llBottom = (LinearLayout) findViewByName(view, "ll_bottom");
        loginView = (TextView) findViewByName(view, "af_login");// 去登录
        quickRegView = (TextView) findViewByName(view, "af_tv_quick_reg");
        if (showTitle) {
            llBottom.setVisibility(View.GONE);
        }

        registerButton.setOnClickListener(this);
        loginView.setOnClickListener(this);
        quickRegView.setOnClickListener(this);
        return view;
    }

    /**
     * Phone registration builds its parameters with authParams, and its callback receives only the
     * activity, not the credentials.
     */
    private void registerPhone(String account, String pwd) {
        Map<String, String> params = ApiParams.authParams(account, pwd);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl(urlPhoneRegister), new RegisterRequestCallback(this), params);
    }

    /**
     * Plain registration builds loginParams, and it also passes the username and password to
     * RegisterAutoLoginCallback, so the callback holds them when the reply arrives.
     */
    private void registerUser(String account, String pwd) {
        Map<String, String> params = ApiParams.loginParams(account, pwd);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl(urlRegister), new RegisterAutoLoginCallback(this, account, pwd), params);
    }

    /**
     * No username or password is sent, only the current time in milliseconds;
     * GenerateAccountCallback handles the reply.
     */
    private void quickRegister() {
        Map<String, String> params = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        params.put("time", time);
        new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/quick/show"), new GenerateAccountCallback(this), params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
