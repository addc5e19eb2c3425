/*
 * Login screen with account/password sign-in plus QQ, WeChat and Weibo authorization. onCreate
 * wires the form to separate listener objects, sets up the three SDK clients and registers two
 * EventManager listeners, which onDestroy unregisters with the same keys. The many static
 * accessors let those listener classes, which live in another package, read and write this
 * activity's private fields. Form login ends in UserManager.login and QQ in thirdPartyLogin, while
 * Weibo fetches the user through WeiboUserApi. SDK results come back through onActivityResult, and
 * account results come back through the registered event listeners.
 */
package com.valnetec.coco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import unnamed.ClearButtonFocusListener;
import unnamed.ClearPasswordClickListener2;
import unnamed.ClearUsernameClickListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.KeyboardLayoutListener;
import unnamed.LoginClickListener;
import unnamed.LoginEditorActionListener;
import unnamed.LoginEditorActionListener2;
import unnamed.LoginEventListener2;
import unnamed.LoginFocusChangeListener;
import unnamed.LoginLogClickListener;
import unnamed.LoginStatusEvent;
import unnamed.LoginTextWatcher;
import unnamed.LoginTextWatcher2;
import unnamed.Logger2;
import unnamed.NetworkConfig;
import unnamed.NetworkState;
import unnamed.PasswordVisibilityClickListener2;
import unnamed.PlatformUtils;
import unnamed.PreferenceStore;
import unnamed.PrivacyPolicyClickListener;
import unnamed.QqLoginListener;
import unnamed.QqUserInfoListener;
import unnamed.RegisterClickListener;
import unnamed.RetrievePasswordClickListener;
import unnamed.ServiceLocator2;
import unnamed.SinaUserInfoListener;
import unnamed.ToastDialogUtil;
import unnamed.UserAgreementClickListener;
import unnamed.UserManager;
import unnamed.WeChatAuthListener;
import unnamed.WeiboLoginListener;
import unnamed.WeiboUserApi;
import unnamed.WxAuthTokenEvent;

/**
 * 登陆界面
 */
@Deprecated
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the ARG_START_FROM_FLOAT extra in onCreate and again in onNewIntent, so it
     * reflects the latest launch.
     */
    private boolean startFromFloat;
    private ViewGroup rootLayout;

    /**
     * View fields are filled in onCreate after setContentView and handed to outside listeners
     * through the static getters below.
     */
    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;

    private View backView;
    private View clearPasswordView;
    private View clearAccountView;
    private View forgetPasswordView;
    private ImageView logoView;
    private View loginHintView;
    /**
     * Whether the password is shown. In the code here it is written only through the static
     * setPasswordVisible.
     */
    private boolean passwordVisible;

    private View qqLoginView;
    private View wechatLoginView;
    private View weiboLoginView;
    private View fastLoginView;

    /**
     * Weibo app key and redirect url wrapped for the SDK. It is built in initWeiboSdk and then
     * used to create ssoHandler.
     */
    AuthInfo authInfo;
    private Tencent tencent;
    private IWXAPI wxApi;

    private WeiboUserApi weiboAuth;
    private String weiboRedirectUrl;
    private String weiboAppKey;

    /**
     * Stored from outside through setWeiboToken. It must be set before onWeiboAuthComplete runs,
     * because that method reads the uid and token from it.
     */
    private Oauth2AccessToken weiboToken;

    private Intent fromIntent;

    /**
     * Code for the chosen login path. It is reset to 0 in onCreate, set per button in onClick and
     * passed to thirdPartyLogin for QQ. Outside classes read it via getLoginType.
     */
    private int loginType;
    private SsoHandler ssoHandler;

    /**
     * Tag shared by every Logger2 and Log call in this activity.
     */
    public final String logTag = "LoginActivity";

    /**
     * The Weibo and QQ flags are written only through their static setters. loggingIn is also set
     * true here each time a login request goes out.
     */
    private boolean sinaLoginFlag = false;
    private boolean qqLoginFlag = false;
    private boolean loggingIn = false;


    /**
     * Taken from ARG_DO_LOGOUT and cleared in onResume, so the logout runs once even though
     * onResume repeats on each return to the screen.
     */
    private boolean doLogout = false;

    /**
     * Static accessors follow for listener classes that cannot see private members. Each setter
     * returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static Oauth2AccessToken setWeiboToken(LoginActivity activity, Oauth2AccessToken token) {
        activity.weiboToken = token;
        return token;
    }

    public static void callAttemptLogin(LoginActivity activity) {
        activity.attemptLogin();
    }

    public static boolean setPasswordVisible(LoginActivity activity, boolean visible) {
        activity.passwordVisible = visible;
        return visible;
    }

    public static View getLoginHintView(LoginActivity activity) {
        return activity.loginHintView;
    }

    public static boolean setSinaLoginFlag(LoginActivity activity, boolean flag) {
        activity.sinaLoginFlag = flag;
        return flag;
    }

    public static View getBackView(LoginActivity activity) {
        return activity.backView;
    }

    public static boolean setQqLoginFlag(LoginActivity activity, boolean flag) {
        activity.qqLoginFlag = flag;
        return flag;
    }

    public static View getFastLoginView(LoginActivity activity) {
        return activity.fastLoginView;
    }

    public static boolean setLoggingIn(LoginActivity activity, boolean value) {
        activity.loggingIn = value;
        return value;
    }

    public static EditText getAccountInput(LoginActivity activity) {
        return activity.accountInput;
    }

    public static EditText getPasswordInput(LoginActivity activity) {
        return activity.passwordInput;
    }

    public static boolean isPasswordVisible(LoginActivity activity) {
        return activity.passwordVisible;
    }

    public static ImageView getLogoView(LoginActivity activity) {
        return activity.logoView;
    }

    public static View getClearAccountView(LoginActivity activity) {
        return activity.clearAccountView;
    }

    public static View getClearPasswordView(LoginActivity activity) {
        return activity.clearPasswordView;
    }

    public static Intent getFromIntent(LoginActivity activity) {
        return activity.fromIntent;
    }

    public static boolean isLoggingIn(LoginActivity activity) {
        return activity.loggingIn;
    }

    public static boolean isStartFromFloat(LoginActivity activity) {
        return activity.startFromFloat;
    }

    public static int getLoginType(LoginActivity activity) {
        return activity.loginType;
    }

    /**
     * Entry point for outside code once a Weibo token has been stored with setWeiboToken.
     */
    public static void callWeiboAuthComplete(LoginActivity activity) {
        activity.onWeiboAuthComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginType = 0;


        // The WeChat API is created and registered with the app id before any sendReq in onClick.
        // onDestroy unregisters it.
        wxApi = WXAPIFactory.createWXAPI(CocoCoreApplication.getContext(), getString(R.string.app_id));
        wxApi.registerApp(getString(R.string.app_id));

        Intent intent = getIntent();
        // Launch extras are read before the layout is set. A null intent leaves fromIntent null
        // and both flags false.
        if (null != intent) {
            fromIntent = intent.getParcelableExtra("FROM_INTENT");
            doLogout = intent.getBooleanExtra("ARG_DO_LOGOUT", false);
            startFromFloat = intent.getBooleanExtra("ARG_START_FROM_FLOAT", false);
        }
        setContentView(R.layout.activity_login);

        rootLayout = (ViewGroup) findViewById(R.id.product_login_page);
        accountInput = (EditText) findViewById(R.id.login_et_account);
        passwordInput = (EditText) findViewById(R.id.login_et_password);
        loginButton = (Button) findViewById(R.id.login_btn_confirm);
        fastLoginView = findViewById(R.id.login_ll_fast);
        loginHintView = findViewById(R.id.login_hint_rl);
        backView = findViewById(R.id.login_back_btn);

        // Each control gets its own listener object that holds this activity and works through the
        // static accessors.
        loginButton.setOnClickListener(new LoginClickListener(this));

        rootLayout.addOnLayoutChangeListener(new KeyboardLayoutListener(this));

        clearAccountView = findViewById(R.id.img_clear_account);
        clearAccountView.setOnClickListener(new ClearUsernameClickListener(this));
        clearPasswordView = findViewById(R.id.img_clear_password);
        clearPasswordView.setOnClickListener(new ClearPasswordClickListener2(this));
        forgetPasswordView = findViewById(R.id.forget_pwd_hide);
        logoView = (ImageView) findViewById(R.id.login_img_head);
        forgetPasswordView.setOnClickListener(new PasswordVisibilityClickListener2(this));

        //账号输入框的设置
        accountInput.setOnEditorActionListener(new LoginEditorActionListener2(this));
        accountInput.addTextChangedListener(new LoginTextWatcher2(this));
        accountInput.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        accountInput.setOnClickListener(new LoginLogClickListener(this));
        // Prefill the account saved by attemptLogin. Example: saved "abc" sets the text to "abc",
        // puts the cursor at 3 and moves focus to the password. With nothing saved, focus stays on
        // the account field.
        String lastUsername = PreferenceStore.getInstance(this).getString("last_login_account", "");
        if (!TextUtils.isEmpty(lastUsername)) {
            accountInput.setText(lastUsername);
            accountInput.setSelection(lastUsername.length());
            passwordInput.requestFocus();
        } else {
            accountInput.requestFocus();
        }

        //密码输入框的设置
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        passwordInput.addTextChangedListener(new LoginTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new ClearButtonFocusListener(this));

        findViewById(R.id.login_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.login_retrieve_pwd).setOnClickListener(new RetrievePasswordClickListener(this));
        this.qqLoginView = findViewById(R.id.button_qq);
        this.qqLoginView.setOnClickListener(this);
        // The Tencent instance is created here, and onClick, onQqAuthResult and logoutQq all
        // depend on it.
        tencent = Tencent.createInstance(getString(R.string.tencent_app_id), CocoApplication.getAppContext());

        wechatLoginView = findViewById(R.id.button_wechat);
        wechatLoginView.setOnClickListener(this);
        weiboLoginView = findViewById(R.id.button_weibo);
        weiboLoginView.setOnClickListener(this);

        // Must run in onCreate, because a Weibo button click calls ssoHandler.authorize directly.
        initWeiboSdk();
        //注册监听器
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_WX_AUTH_TOKEN", wxAuthTokenListener);


        View userAgreementView = findViewById(R.id.resiter_user_agreement);
        View privacyPolicy = findViewById(R.id.user_privacy_policy);
        userAgreementView.setOnClickListener(new UserAgreementClickListener(this));
        privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag first keeps a later onResume from logging out again.
        if (doLogout) {
            doLogout = false;
            ServiceLocator2.get(UserManager.class).logout();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one below, see the new intent
        // rather than the original launch intent.
        setIntent(intent);
        startFromFloat = getIntent().getBooleanExtra("ARG_START_FROM_FLOAT", false);
        if (null != intent) {
            fromIntent = intent.getParcelableExtra("FROM_INTENT");
        }
    }

    /**
     * Attempts to sign in with the account and password from the login form.
     * If a field is empty or the network is unavailable, a toast is shown
     * and no login attempt is made.
     */
    private void attemptLogin() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();

        // Checks run in order (account, then password, then network), so at most one toast appears
        // per attempt and nothing is sent on the first failure.
        if (TextUtils.isEmpty(account)) {
            ToastDialogUtil.showToast("请输入手机号/ID号");
        } else if (TextUtils.isEmpty(password)) {
            ToastDialogUtil.showToast("请输入密码");
        } else {
            NetworkState state = NetworkConfig.getNetworkState(CocoApplication
                    .getAppContext());
            if (state == NetworkState.UNAVAILABLE) {
                ToastDialogUtil.showToast("没有网络呀");
                return;
            }
            // The account is saved before the request is sent, so it is prefilled next time even
            // if this login fails.
            PreferenceStore.getInstance(this).putString("last_login_account", accountInput.getText().toString());
            ToastDialogUtil.showLoadingWithText("正在登录...", this);
            // The outcome is not handled in this method. The call only starts the login.
            loggingIn = true;
            ServiceLocator2.get(UserManager.class).login(accountInput.getText().toString(), passwordInput.getText().toString());
        }
    }

    @Override
    public void onDestroy() {

        // Teardown dismisses the loading dialog, ends any QQ session, unregisters WeChat and
        // removes both event listeners before the base class finishes.
        ToastDialogUtil.dismissLoading();
        logoutQq();
        if (null != wxApi) {
            wxApi.unregisterApp();
        }

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_WX_AUTH_TOKEN", wxAuthTokenListener);

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed on stop so a loading dialog started by a login does not stay on screen when
        // the activity leaves view.
        ToastDialogUtil.dismissLoading();

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.button_weibo: {
                // The loading dialog and loggingIn are set before authorize, and the result
                // arrives through WeiboLoginListener.
                loginType = 3;
                Logger2.info(logTag, "点击新浪微博授权登陆");
                ToastDialogUtil.showLoadingWithText("", this);
                loggingIn = true;
                ssoHandler.authorize(new WeiboLoginListener(this));
                break;
            }

            case R.id.button_qq: {

                // The QQ login code depends on the platform check: 9 on one platform, 2 otherwise.
                if (PlatformUtils.isPlaytogetherPlatform()) {
                    loginType = 9;
                } else {
                    loginType = 2;
                }

                Logger2.info(logTag, "点击qq授权登陆");
                // If a QQ session is already valid, the click only logs out and returns, without a
                // loading dialog or a login. A second click then starts authorization.
                if (tencent.isSessionValid()) {
                    tencent.logout(this);
                    return;
                }
                loggingIn = true;
                ToastDialogUtil.showLoadingWithText("", this);
                // The "all" scope requests every permission. The result reaches qqAuthListener
                // directly or through onActivityResult.
                tencent.login(this, "all", qqAuthListener);

                break;
            }

            case R.id.button_wechat:
                // WeChat login needs the client app installed. Otherwise only a toast appears and
                // loginType is left unchanged.
                if (wxApi.isWXAppInstalled()) {
                    ToastDialogUtil.showLoadingWithText("", this);
                    if (PlatformUtils.isYxyPlatform()) {
                        loginType = 1;
                        Logger2.info(logTag, "点击微信授权登陆游戏约应用");
                    } else {
                        loginType = 5;
                        Logger2.info(logTag, "点击微信授权登陆花火应用");
                    }
                    final SendAuth.Req req = new SendAuth.Req();
                    // Fixed scope and state strings for the auth request. No result comes back in
                    // this method; the request is only sent.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                    loggingIn = true;
                } else {
                    ToastDialogUtil.showToast("你没有安装微信客户端");
                }
                break;
        }
    }

    /**
     * 监听登陆状态
     */
    private EventListener<LoginStatusEvent> loginStatusListener = new LoginEventListener2(this);


    /**
     * qq授权登陆监听
     */
    IUiListener qqAuthListener = new QqLoginListener(this);

    /**
     * Handles the JSON returned by QQ authorization, where ret 0 means success. The token and
     * openid are pushed into the Tencent instance only when the token, expires_in and openid are
     * all non-empty. The stored preferences and thirdPartyLogin run on every ret 0 result.
     */
    public void onQqAuthResult(JSONObject obj) {
        try {
            int ret = obj.getInt("ret");
            if (ret == 0) {
                String token = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                String openId = obj.getString("openid");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(token, expires);
                    tencent.setOpenId(openId);
                }
                // Auth type, open id and token are saved to preferences before the login request.
                PreferenceStore.getInstance(CocoApplication.getInstance()).putInt("AUTH_TYPE", 2);
                PreferenceStore.getInstance(CocoApplication.getInstance()).putString("AUTH_OPEN_ID", openId);
                PreferenceStore.getInstance(CocoApplication.getInstance()).putString("AUTH_TOKEN", token);
                // The QQ user profile request and thirdPartyLogin are both started here. Neither
                // waits for the other.
                UserInfo userInfo = new UserInfo(LoginActivity.this, tencent.getQQToken());
                userInfo.getUserInfo(new QqUserInfoListener(this));
                ToastDialogUtil.showLoadingWithText("", this);
                Logger2.info(logTag, "通过QQ账户尝试第三方登录...");
                ServiceLocator2.get(UserManager.class).thirdPartyLogin(loginType, null, openId, token);

            } else {
                Logger2.error(logTag, "QQ授权登陆出错,原因:" + obj);
                ToastDialogUtil.showToast("QQ授权登陆出错,原因:" + obj);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only these two request codes are forwarded to the Tencent SDK with qqAuthListener. Every
        // result is also passed to the Weibo SSO handler when one exists.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from onDestroy. It logs out only when a session is valid, so calling it with no
     * session does nothing beyond logging.
     */
    public void logoutQq() {

        Logger2.info(logTag, "当前qq授权状态:mTencent.isSessionValid()" + tencent.isSessionValid());
        if (tencent.isSessionValid()) {
            tencent.logout(this);
        }
    }


    /**
     * Receives the TYPE_ON_WX_AUTH_TOKEN events registered in onCreate.
     */
    protected EventListener<WxAuthTokenEvent> wxAuthTokenListener = new WeChatAuthListener(this);

    /**
     * 微博授权成功接口初始化
     */
    private void initWeiboSdk() {
        // The key and redirect url come from string resources. The resulting ssoHandler serves
        // both authorize in onClick and authorizeCallBack in onActivityResult.
        weiboAppKey = getString(R.string.weibo_app_key);
        weiboRedirectUrl = getString(R.string.weibo_redirect_url);
        authInfo = new AuthInfo(this, weiboAppKey, weiboRedirectUrl, null);
        ssoHandler = new SsoHandler(this, authInfo);
    }


    /**
     * 新浪微博授权成功回调
     */
    private void onWeiboAuthComplete() {

        Logger2.info(logTag, "sina 授权onComplete返回");
        ToastDialogUtil.showToast("成功授权sina微博");
        // The Weibo uid serves as the open id. An empty uid stops the flow with an error toast.
        // Otherwise the uid is parsed as a long for showUser, and the open id and token are handed
        // to SinaUserInfoListener.
        String openId = weiboToken.getUid();
        String token = weiboToken.getToken();
        if (TextUtils.isEmpty(openId)) {
            ToastDialogUtil.showToast("微博授权出错,open id返回空");
        } else {
            weiboAuth = new WeiboUserApi(this, weiboAppKey, weiboToken);
            weiboAuth.showUser(Long.valueOf(openId), new SinaUserInfoListener(this, openId, token));
        }
    }


}
