/*
 * Drives the account and password login screen hosted by RegistLoginActivity. onAttach stores the
 * host and installs a keyboard visibility listener. onCreateView inflates the layout, wires the
 * input listeners and pre-fills the last saved account. Listener classes reach this fragment's
 * private state through the static accessors: they set the two filled flags that
 * updateLoginButtonState combines, and they can trigger attemptLogin. Clicks either submit, or
 * open registration or password recovery unless the logo is shifted up, and the show and hide
 * animations move the logo and the activity's view pager together.
 */
package com.valnetec.coco.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.AccountTextWatcher;
import unnamed.AccountEditorActionListener;
import unnamed.DensityUtil;
import unnamed.LoginKeyboardListener;
import unnamed.KeyboardVisibilityHelper;
import unnamed.NetworkConfig;
import unnamed.NetworkState;
import unnamed.PreferenceStore;
import unnamed.PasswordEditorActionListener;
import unnamed.PasswordTextWatcher;
import unnamed.ScreenUtil;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
	private EditText accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerText;
	private ImageView logoImage = null;
	/**
	 * Set in onAttach and cleared in onDetach; the animations, click handlers and
	 * getRegistLoginActivity all read it, so they need the fragment to be attached.
	 */
	private RegistLoginActivity activity;
	/**
	 * restoreLastAccount sets accountFilled, the listener classes set both flags through the
	 * static setters, and the login button is enabled only when both are true.
	 */
	private boolean accountFilled;
	private boolean passwordFilled;

	// Accessors used by the listener classes
	public static RegistLoginActivity getRegistLoginActivity(LoginFragment fragment) {
		return fragment.activity;
	}

	/**
	 * Returns the value it stores, so a caller can set the flag and test it in one expression.
	 */
	public static boolean setPasswordFilled(LoginFragment fragment, boolean passwordFilled) {
		fragment.passwordFilled = passwordFilled;
		return passwordFilled;
	}

	public static void callAttemptLogin(LoginFragment fragment) {
		fragment.attemptLogin();
	}

	public static boolean setAccountFilled(LoginFragment fragment, boolean accountFilled) {
		fragment.accountFilled = accountFilled;
		return accountFilled;
	}

	public static void callUpdateLoginButtonState(LoginFragment fragment) {
		fragment.updateLoginButtonState();
	}

	public static EditText getPasswordInput(LoginFragment fragment) {
		return fragment.passwordInput;
	}

	public static EditText getAccountInput(LoginFragment fragment) {
		return fragment.accountInput;
	}

	public static LoginFragment newInstance() {
		Bundle args = new Bundle();
		LoginFragment fragment = new LoginFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored before checkLoginState, which hands the host to KeyboardVisibilityHelper; the
		// cast throws ClassCastException under any other activity type.
		this.activity = (RegistLoginActivity) activity;
		checkLoginState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_login, container, false);
		bindViews();
		// Runs after bindViews, so setText on the account field also reaches the
		// AccountTextWatcher attached there.
		restoreLastAccount();
		return rootView;
	}

	private void bindViews() {
		registerText = (TextView) findViewById(R.id.register_text);
		registerText.setOnClickListener(this);
		accountInput = (EditText) findViewById(R.id.account_input);
		setupAccountListeners();
		passwordInput = (EditText) findViewById(R.id.pwd_input);
		setupPasswordListeners();
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		logoImage = (ImageView) findViewById(R.id.logo_image);
		findViewById(R.id.forget_pw).setOnClickListener(this);
	}

	private void checkLoginState() {
		KeyboardVisibilityHelper.setKeyboardListener(activity, new LoginKeyboardListener(this));
	}

	/**
	 * Brings the logo back to full opacity and zero offset, and the view pager to 0dp, over 500
	 * ms. Each animation starts from the current translation, so an interrupted hide reverses from
	 * wherever it stopped. logoImage is null until onCreateView runs.
	 */
	public void playShowAnimation() {
		float logoTrans = logoImage.getTranslationY();
		float viewpagerTrans = activity.getViewPager().getTranslationY();

		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator logoAlpha = ObjectAnimator.ofFloat(logoImage, "alpha", 0f, 1f);
		ObjectAnimator logoTransY = ObjectAnimator.ofFloat(logoImage, "translationY", logoTrans, 0f);
		ObjectAnimator viewpagerTransY = ObjectAnimator.ofFloat(activity.getViewPager(), "translationY", viewpagerTrans,
				DensityUtil.dp(0f));

		animatorSet.setDuration(500L);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.play(logoAlpha).with(logoTransY).with(viewpagerTransY);
		animatorSet.start();
	}

	/**
	 * Mirror of playShowAnimation: fades the logo out while moving it to -255dp and the view pager
	 * to -155dp, again from their current positions. onClick checks for the negative logo offset
	 * this leaves.
	 */
	public void playHideAnimation() {
		float logoTrans = logoImage.getTranslationY();
		float viewpagerTrans = activity.getViewPager().getTranslationY();

		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator logoAlpha = ObjectAnimator.ofFloat(logoImage, "alpha", 1f, 0f);
		ObjectAnimator logoTransY = ObjectAnimator.ofFloat(logoImage, "translationY", logoTrans, -DensityUtil.dp(255f));
		ObjectAnimator viewpagerTransY = ObjectAnimator.ofFloat(activity.getViewPager(), "translationY", viewpagerTrans,
				-DensityUtil.dp(155f));

		animatorSet.setDuration(500L);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.play(logoAlpha).with(logoTransY).with(viewpagerTransY);
		animatorSet.start();

	}

	private void setupPasswordListeners() {
		passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	/**
	 * Reached through callUpdateLoginButtonState. For example, a restored account (true) with an
	 * empty password (false) leaves the button disabled.
	 */
	private void updateLoginButtonState() {
		if (accountFilled && passwordFilled) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	private void setupAccountListeners() {
		accountInput.setOnEditorActionListener(new AccountEditorActionListener(this));
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
	}

	/**
	 * Reads the account that attemptLogin saved. A non-empty value fills the field, puts the
	 * cursor at its end and marks it filled; an empty or missing value (default "") marks it not
	 * filled.
	 */
	private void restoreLastAccount() {
		String lastAccount = PreferenceStore.get(activity).getString("last_login_account", "");
		if (!TextUtils.isEmpty(lastAccount)) {
			accountInput.setText(lastAccount);
			accountInput.setSelection(lastAccount.length());
			accountFilled = true;
		} else {
			accountFilled = false;
		}
	}

	/**
	 * The checks stop at the first failure, in this order: empty account, empty password, no
	 * network, each showing a toast. Only when all pass is the account saved for next time (before
	 * the result is known), a loading dialog shown, the event tracked and the request passed to
	 * UserManager.
	 */
	private void attemptLogin() {
		String account = accountInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(account)) {
			ToastDialogUtil.showToast("请输入手机号/ID号");
		} else if (TextUtils.isEmpty(password)) {
			ToastDialogUtil.showToast("请输入密码");
		} else if (NetworkConfig.getNetworkState(CocoApplication.getInstance()) == NetworkState.UNAVAILABLE) {
			ToastDialogUtil.showToast("没有网络呀");
		} else {
			PreferenceStore.get(activity).putString("last_login_account", account);
			ToastDialogUtil.showLoadingWithText("正在登录...", activity);
			Analytics.track(CocoCoreApplication.getAppContext(), "LOGIN_REQUEST");
			ServiceLocator2.get(UserManager.class).login(account, password);
		}
	}

	@Override
	public void onDetach() {
		// After this, getRegistLoginActivity returns null to the listener classes.
		activity = null;
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			attemptLogin();
			break;
		case R.id.register_text:
			// A negative logo offset means the logo is shifted up, as playHideAnimation leaves it;
			// in that state the click only shakes the register text.
			if (logoImage.getTranslationY() < 0) {
				ScreenUtil.shake(registerText);
				return;
			}
			Analytics.track(CocoCoreApplication.getAppContext(), "LOGIN_TO_REGISTER");
			activity.showRegister(2);
			break;
		case R.id.forget_pw:
			// Same guard as for register, and it also shakes the register text rather than the
			// tapped view.
			if (logoImage.getTranslationY() < 0) {
				ScreenUtil.shake(registerText);
				return;
			}
			activity.showPasswordRecovery();
			break;
		}
	}
}
