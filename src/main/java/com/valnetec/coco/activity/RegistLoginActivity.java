/*
 * Hosts the sign-up and login screen: a ViewPager whose pages are password recovery (0), home (1),
 * phone login (2) and register (3), switched only through the show methods and the back key. It
 * also starts third-party login through the WeChat, QQ and Weibo SDKs and records the chosen
 * channel in loginType. Results come back asynchronously: WeChat through an event-bus listener, QQ
 * and Weibo through onActivityResult and SDK listeners. Helper classes reach the private state
 * through the static accessors. onCreate must create the SDK objects before onDestroy, which calls
 * logoutQQ and dereferences mTencent.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.CustomViewPager;
import com.valnetec.core.CocoCoreApplication;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;

import unnamed.Analytics;
import unnamed.AvatarPicker;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.KeyboardVisibilityHelper;
import unnamed.LoginClickListener2;
import unnamed.LoginModeClickListener;
import unnamed.LoginPageChangeListener;
import unnamed.LoginPagerAdapter;
import unnamed.LoginStateListener;
import unnamed.LoginStatusEvent;
import unnamed.LoginSwitchListener;
import unnamed.Logger2;
import unnamed.PlatformUtils;
import unnamed.QqAuthListener;
import unnamed.RegistLoginHandler;
import unnamed.RegisterClickListener2;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ViewPagerScroller;
import unnamed.WeChatAuthListener2;
import unnamed.WxAuthTokenEvent;
import unnamed.WeiboLoginListener2;
import unnamed.WeiboUserApi;
import unnamed.WeiboUserInfoListener;

/**
 * Swiping back is turned off and the pager cannot be swiped, so the back key
 * (onKeyDown/onBackPressed) is the main way to leave a page.
 */
public class RegistLoginActivity extends BaseActivity implements View.OnClickListener {


	CommonTitleBar mTitleBar;

	private LoginPagerAdapter mFragmentAdapter;
	private View mBottomBar;

	/**
	 * Login channel code; initSdks resets it to -1 and each login method overwrites it before
	 * starting authorisation.
	 */
	private int loginType;
	private boolean loggingIn;

	private boolean destroyed = false;

	private View mStatusBar;

	/**
	 * Set from the launching intent and consumed once in onResume, so a logout requested by
	 * startWithLogout runs after the screen is shown.
	 */
	private boolean doLogout;

	/**
	 * Receives message 3 posted by scheduleDelayedMessage.
	 */
	private Handler mHandler = new RegistLoginHandler(this);

	private boolean loginPending = false;

	// 微信授权
	private IWXAPI wxApi;
	protected EventListener<WxAuthTokenEvent> wxAuthTokenListener = new WeChatAuthListener2(this);

	// QQ授权
	private Tencent mTencent;

	private Oauth2AccessToken mAccessToken;
	private WeiboUserApi mWeiboLogin;

	private String WEIBO_APP_KEY;
	private String WEIBO_REDIRECT_URI;
	private boolean waitingAuth = false;

	private CustomViewPager mViewPager;
	private AuthInfo mAuthInfo;
	private SsoHandler mSsoHandler;
	private boolean startFromFloat;

	IUiListener loginListener = new QqAuthListener(this);

	/**
	 * These static accessors expose private fields and methods to code that only holds a reference
	 * to the activity.
	 */
	public static boolean wasDestroyed(RegistLoginActivity activity) {
		return activity.destroyed;
	}

	public static Intent getFromIntent(RegistLoginActivity activity) {
		return activity.fromIntent;
	}

	public static ViewPager getViewPager(RegistLoginActivity activity) {
		return activity.mViewPager;
	}

	public static Handler getHandler(RegistLoginActivity activity) {
		return activity.mHandler;
	}

	public static int getLoginType(RegistLoginActivity activity) {
		return activity.loginType;
	}

	public static void setLoggingIn(RegistLoginActivity activity, boolean loggingIn) {
		activity.loggingIn = loggingIn;
	}

	public static boolean isWaitingAuth(RegistLoginActivity activity) {
		return activity.waitingAuth;
	}

	public static void setWaitingAuth(RegistLoginActivity activity, boolean waitingAuth) {
		activity.waitingAuth = waitingAuth;
	}

	public static Tencent getTencent(RegistLoginActivity activity) {
		return activity.mTencent;
	}

	public static void setAccessToken(RegistLoginActivity activity, Oauth2AccessToken token) {
		activity.mAccessToken = token;
	}

	public static void invokeSinaAuthComplete(RegistLoginActivity activity) {
		activity.onSinaAuthComplete();
	}

	/**
	 * The caller's intent is stored under FROM_INTENT only when from is non-empty; otherwise the
	 * extra is absent and onCreate reads fromIntent as null.
	 */
	public static void startWithFromIntent(Context context, String from, Intent intent) {
		Intent i = new Intent(context, RegistLoginActivity.class);
		if (!TextUtils.isEmpty(from)) {
			Intent fromIntent = intent;
			i.putExtra("FROM_INTENT", fromIntent);
		}

		context.startActivity(i);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
	 * application-level context rather than from an Activity.
	 */
	public static void startFromFloatWindow(Context context) {
		Intent i = new Intent(context, RegistLoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("ARG_START_FROM_FLOAT", true);
		CocoApplication.detectCurrentProcess().startActivity(i);
	}

	public static void startWithLogout(Context context) {
		Intent i = new Intent(context, RegistLoginActivity.class);
		i.putExtra("ARG_DO_LOGOUT", true);
		context.startActivity(i);
	}

	public static void startWithLogoutNewTask(Context context) {
		Intent i = new Intent(context, RegistLoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("ARG_DO_LOGOUT", true);
		context.startActivity(i);
	}


	@Override
	public boolean canSwipeBack() {
		return false;
	}

	private Intent fromIntent;

	EventListener<LoginStatusEvent> loginStatusL = new LoginStateListener(this);


	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the title bar must exist before initViewPager, because initViewPager ends
		// with showHomePage, which hides mTitleBar.
		setContentView(R.layout.activity_register);
		setRootFitsSystemWindows(false);
		initStatusBar();
		
		initTitleBar();
		// Each listener registered here is unregistered with the same key in onDestroy.
		EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusL);
		EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_WX_AUTH_TOKEN", wxAuthTokenListener);

		initViewPager();
		startDelayedCheck();

		// SDK objects are created before the intent extras are read. mTencent must be non-null for
		// logoutQQ.
		initSdks();
		Intent intent = getIntent();
		if (intent != null) {
			fromIntent = (Intent) intent.getParcelableExtra("FROM_INTENT");
			doLogout = intent.getBooleanExtra("ARG_DO_LOGOUT", false);
			startFromFloat = intent.getBooleanExtra("ARG_START_FROM_FLOAT", false);
		}
		checkAppState();
		Analytics.onEvent(CocoCoreApplication.getAppContext(), "APP_LAUNCH");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before logging out, so a logout request runs only once even if
		// onResume is called again.
		if (doLogout) {
			doLogout = false;
			ServiceLocator2.get(UserManager.class).logout();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent rather than the one the
		// activity was created with.
		setIntent(intent);
		startFromFloat = getIntent().getBooleanExtra("ARG_START_FROM_FLOAT", false);
		if (intent != null) {
			fromIntent = (Intent) intent.getParcelableExtra("FROM_INTENT");
			// ORed with the old value so a logout still pending from an earlier intent is not
			// dropped before onResume handles it.
			doLogout = doLogout || intent.getBooleanExtra("ARG_DO_LOGOUT", false);
		}
		// initViewPager leaves the pager transparent and GONE; a new intent makes it fully visible
		// again.
		mViewPager.setAlpha(1f);
		mViewPager.setVisibility(View.VISIBLE);
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	private void initStatusBar() {
		mStatusBar = findViewById(R.id.status_bar);
		ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
		// The spacer's height comes from getDelegateMode(). initTitleBar uses the same value as
		// the title bar's top margin, so the title bar sits just below this spacer.
		lp.height = getDelegateMode();
		mStatusBar.setLayoutParams(lp);
		mStatusBar.setBackgroundColor(getResources().getColor(R.color.c18));
		// The background colour is set but made fully transparent (alpha 0).
		mStatusBar.getBackground().setAlpha(0);
		if (!isStatusBarSupported()) {
			mStatusBar.setVisibility(View.GONE);
		}
	}

	private void initTitleBar() {
		mTitleBar = (CommonTitleBar) findViewById(R.id.register_title_bar);
		mTitleBar.setMiddleTitle("注册");
		mTitleBar.setMiddleTitleColor(getResources().getColor(R.color.a02));
		mTitleBar.setTitleAlpha(0);
		mTitleBar.setLeftImageBackground(0);
		mTitleBar.setLeftImageResource(R.drawable.back_btn_selector);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
		lp.setMargins(0, getDelegateMode(), 0, 0);

		mBottomBar = findViewById(R.id.ll_bottom);
		mBottomBar.setOnClickListener(this);
	}

	private void initViewPager() {
		mViewPager = (CustomViewPager) findViewById(R.id.register_viewpager);
		// Swiping is disabled, so the page changes only through setCurrentItem in the show
		// methods.
		mViewPager.setScrollEnabled(false);
		mFragmentAdapter = new LoginPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mFragmentAdapter);
		mViewPager.setOnPageChangeListener(new LoginPageChangeListener(this));
		// A limit of 5 pages on each side of the current one keeps every page's fragment alive
		// while moving between pages 0 to 3.
		mViewPager.setOffscreenPageLimit(5);
		mViewPager.setAlpha(0);
		mViewPager.setVisibility(View.GONE);
		

        // Swaps ViewPager's private mScroller field for a ViewPagerScroller by reflection. If the
        // field is missing or inaccessible, the error is logged and the default scroller stays.
        try{
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            ViewPagerScroller scroller2 = new ViewPagerScroller(mViewPager.getContext());
            scroller.set(mViewPager, scroller2);
        }catch (Exception e){
        	Logger2.error(tag, "viewPager scroller error", e);
        }

		this.showHomePage();
	}

	private void startDelayedCheck() {
		scheduleDelayedMessage();
	}

	private boolean scheduleDelayedMessage() {
		// Message 3 is queued with zero delay, so the handler processes it later from its queue
		// instead of inline in onCreate. The return value is always false.
		this.mHandler.sendEmptyMessageDelayed(3, 0L);
		return false;
	}

	private void checkAppState() {
		KeyboardVisibilityHelper.setKeyboardListener(this, new LoginSwitchListener(this));
	}

	@Override
	public void onDestroy() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusL);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_WX_AUTH_TOKEN", wxAuthTokenListener);
		// Set before the SDK teardown so code holding this activity can check wasDestroyed and
		// ignore late callbacks.
		destroyed = true;
		logoutQQ();

		if (wxApi != null) {
			wxApi.unregisterApp();
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The bottom bar's listener is set in initTitleBar. The forgot-password view gets this
		// activity as its listener elsewhere.
		switch (v.getId()) {
		case R.id.tv_forget_pwd:
			Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_TO_FORGET_PWD");
			this.showPasswordRecovery();
			break;
		case R.id.ll_bottom:
			AvatarPicker.open(this);
			break;
		}
	}

	public void showHomePage() {
		// Page 1 is the home page. The title bar is hidden there and shown on every other page.
		mViewPager.setCurrentItem(1, true);
		mTitleBar.setVisibility(View.GONE);
	}

	public void showPhoneLogin() {
		mViewPager.setCurrentItem(2, true);
		mTitleBar.setVisibility(View.VISIBLE);
		mTitleBar.setMiddleTitle("手机登录");
		mTitleBar.setLeftImageClickListener(new LoginClickListener2(this));
	}

	/**
	 * modeType is handed to the back-arrow listener, so leaving the register page can depend on
	 * how it was entered.
	 */
	public void showRegister(int modeType) {
		mViewPager.setCurrentItem(3, true);
		mTitleBar.setVisibility(View.VISIBLE);
		mTitleBar.setMiddleTitle("注册");
		mTitleBar.setLeftImageClickListener(new LoginModeClickListener(this, modeType));
	}

	public void showPasswordRecovery() {
		mViewPager.setCurrentItem(0, true);
		mTitleBar.setVisibility(View.VISIBLE);

		mTitleBar.setMiddleTitle("密码找回");
		mTitleBar.setLeftImageClickListener(new RegisterClickListener2(this));

	}

	public void logoutQQ() {
		// Dereferences mTencent, which only initSdks assigns.
		Logger2.debug(tag, "当前qq授权状态:" + "mTencent.isSessionValid()" + mTencent.isSessionValid());
		if (mTencent.isSessionValid()) {
			mTencent.logout(this);
		}
	}

	private void initSdks() {
		// -1 marks that no login channel has been chosen yet.
		this.loginType = -1;
		// The same resource id is used to create the WeChat API and to register the app with it.
		wxApi = WXAPIFactory.createWXAPI(CocoCoreApplication.getAppContext(), getString(R.string.wx_not_main_account_only_once_id));
		wxApi.registerApp(getString(R.string.wx_not_main_account_only_once_id));

		mTencent = Tencent.createInstance(this.getString(R.string.qq_not_main_account_only_once_id),
				CocoApplication.detectCurrentProcess());

		initWeiboAuth();
	}

	private void initWeiboAuth() {
		WEIBO_APP_KEY = this.getString(R.string.sina_not_main_account_only_once_id);
		WEIBO_REDIRECT_URI = this.getString(R.string.sina_not_main_account_only_once_id_redirect_uri);

		// 将应用的appKey和重定向地址封装到AuthInfo中
		mAuthInfo = new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URI, null);
		mSsoHandler = new SsoHandler(RegistLoginActivity.this, mAuthInfo);
	}

	public void loginQQ() {

		// The QQ channel code depends on the platform: 9 when isPlaytogetherPlatform() is true,
		// otherwise 2.
		if (PlatformUtils.isPlaytogetherPlatform()) {
			this.loginType = 9;
		} else {
			this.loginType = 2;
		}
		Logger2.debug(tag, "点击qq授权登陆");
		// If a QQ session is already valid, this tap only logs it out and starts no login; the
		// next tap then takes the else branch.
		if (mTencent.isSessionValid()) {

			mTencent.logout(this);

		} else {
			// The loading dialog is shown before login starts. Results reach loginListener,
			// including those delivered through onActivityResult.
			this.loggingIn = true;
			ToastDialogUtil.showLoadingWithText("", this);
			mTencent.login(this, "all", loginListener);
		}

	}

	public void loginWeibo() {
		this.loginType = 3;
		Logger2.debug(tag, "点击新浪微博授权登陆");
		ToastDialogUtil.showLoadingWithText("", this);

		this.loggingIn = true;
		// The Weibo SSO result returns through onActivityResult, which forwards it to
		// mSsoHandler.authorizeCallBack.
		mSsoHandler.authorize(new WeiboLoginListener2(this));
	}

	/**
	 * Requires mAccessToken to have been set through setAccessToken before invokeSinaAuthComplete
	 * calls this.
	 */
	private void onSinaAuthComplete() {
		Logger2.debug(tag, "sina 授权onComplete返回");

		ToastDialogUtil.showToast("成功授权sina微博");
		String openId = mAccessToken.getUid();

		String token = mAccessToken.getToken();

		if (TextUtils.isEmpty(openId)) {
			ToastDialogUtil.showToast("微博授权出错,open id返回空");
		} else {
			mWeiboLogin = new WeiboUserApi(this, WEIBO_APP_KEY, mAccessToken);
			// The uid must parse as a long. The user-info request is asynchronous, and
			// WeiboUserInfoListener receives the uid and token for the next step.
			mWeiboLogin.requestUserInfo(Long.valueOf(Long.parseLong(openId)), new WeiboUserInfoListener(this, openId, token));
		}

	}

	public void loginWeChat() {
		// When the WeChat client is not installed, only a toast is shown, and loginType and
		// loggingIn stay unchanged.
		if (wxApi.isWXAppInstalled()) {
			ToastDialogUtil.showLoadingWithText("", this);
			// Platform checks run in order, and the first match sets the code. For example, a
			// build where isYxyPlatform() is true gets 1 even if a later check would also match.
			if (PlatformUtils.isYxyPlatform()) {
				this.loginType = 1;
				Logger2.debug(tag, "点击微信授权登陆游戏约应用");
			} else if (PlatformUtils.isHuahuoWolfPlatform()) {
				this.loginType = 7;
				Logger2.debug(tag, "点击微信授权登陆花火狼人杀应用");
			} else if (PlatformUtils.isPlaytogetherPlatform()) {
				this.loginType = 8;
				Logger2.debug(tag, "点击微信授权登陆团玩狼人杀应用");
			} else {
				this.loginType = 5;
				Logger2.debug(tag, "点击微信授权登陆花火应用");
			}
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			// The authorisation outcome is not returned here. It arrives as a WX auth-token event
			// to wxAuthTokenListener, registered in onCreate.
			wxApi.sendReq(req);
			this.loggingIn = true;
		} else {
			ToastDialogUtil.showToast("你没有安装微信客户端");
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.debug(tag, "-->onRegistLoginActivityResult " + requestCode + " resultCode=" + resultCode);
		// QQ 登录结果回调
		if (requestCode == 11101 || requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
		}

		// Every result is also offered to the Weibo SSO handler, which only uses results from its
		// own authorisation flow.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back navigation by page: recovery (0) goes to phone login, phone login (2) and register
		// (3) go to home, and home (1) closes the activity.
		int currentItem = mViewPager.getCurrentItem();
		if (currentItem == 0) {
			this.showPhoneLogin();
		} else if (currentItem == 2) {
			this.showHomePage();
		} else if (currentItem == 3) {
			this.showHomePage();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down is handled here and consumed by returning true. Other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			int currentItem = mViewPager.getCurrentItem();
			if (currentItem == 0) {
				this.showPhoneLogin();
			} else if (currentItem == 2) {
				this.showHomePage();
			} else if (currentItem == 3) {
				this.showHomePage();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onPageReset() {
	}

	public void onPageIdle() {
	}

	/**
	 * The URL comes from string resources and opens in the in-app WebViewActivity.
	 */
	public void openUserAgreement() {
		WebViewActivity.launch(this, this.getResources().getString(R.string.user_agreement_url));
	}

	public void openPrivacyPolicy() {
		WebViewActivity.launch(this, this.getResources().getString(R.string.privacy_policy_url));
	}

}
