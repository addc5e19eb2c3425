/*
 * Shows the login choice screen: three third-party login views, phone login, registration, and
 * links to the user agreement and privacy policy. bindViews routes all of these clicks to this
 * fragment. onClick records an analytics event for every choice except phone login, then delegates
 * to the host activity, which performs the login or navigation. Some labels are hidden depending
 * on PlatformUtils checks.
 */
package com.valnetec.coco.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.PlatformUtils;

public class LoginSelectFragment extends BaseFragment implements View.OnClickListener {
	private View sinaLoginView;
	private View qqLoginView;
	private View wechatLoginView;
	/**
	 * Set in onAttach and nulled in onDetach; onClick calls into it, so handling a click needs the
	 * fragment attached.
	 */
	private RegistLoginActivity activity;
	private TextView userProText;
	private TextView privacyProText;
	private TextView registerText;
	private TextView loginText;

	public static LoginSelectFragment newInstance() {
		Bundle args = new Bundle();
		LoginSelectFragment fragment = new LoginSelectFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (RegistLoginActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_login_select, container, false);
		bindViews();
		return rootView;
	}

	private void bindViews() {
		registerText = (TextView) findViewById(R.id.register);
		loginText = (TextView) findViewById(R.id.login);
		registerText.setOnClickListener(this);
		loginText.setOnClickListener(this);
		sinaLoginView = findViewById(R.id.sina_login);
		sinaLoginView.setOnClickListener(this);
		qqLoginView = findViewById(R.id.qq_login);
		qqLoginView.setOnClickListener(this);
		wechatLoginView = findViewById(R.id.wechat_login);
		wechatLoginView.setOnClickListener(this);
		userProText = (TextView) findViewById(R.id.user_pro_text);
		userProText.setOnClickListener(this);
		privacyProText = (TextView) findViewById(R.id.privacy_pro_text);
		privacyProText.setOnClickListener(this);

		// INVISIBLE hides the two labels but keeps their layout space, so nearby views do not
		// shift. The else branch sets them visible explicitly.
		if (PlatformUtils.isNvshenyuePlatform() || PlatformUtils.isPaiPaiPlatform()) {
			findViewById(R.id.sina_login_tv).setVisibility(View.INVISIBLE);
			findViewById(R.id.wechat_login_tv).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.sina_login_tv).setVisibility(View.VISIBLE);
			findViewById(R.id.wechat_login_tv).setVisibility(View.VISIBLE);
		}

		// This check is independent of the one above, so on isPaiPaiPlatform both apply. GONE
		// removes the or text from the layout, and nothing here makes it visible again.
		if (PlatformUtils.isHuahuoWolfPlatform() || PlatformUtils.isPlaytogetherPlatform() || PlatformUtils.isPaiPaiPlatform())
			findViewById(R.id.or_text).setVisibility(View.GONE);
	}

	@Override
	public void onDetach() {
		activity = null;
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq_login:
			Analytics.track(CocoCoreApplication.getAppContext(), "LOGIN_QQ_AUTH");
			activity.loginQQ();
			break;
		case R.id.sina_login:
			Analytics.track(CocoCoreApplication.getAppContext(), "LOGIN_SINA_AUTH");
			activity.loginWeibo();
			break;
		case R.id.wechat_login:
			Analytics.track(CocoCoreApplication.getAppContext(), "LOGIN_WECHAT_AUTH");
			activity.loginWeChat();
			break;
		// Phone login is the only choice that logs no analytics event before delegating.
		case R.id.login:
			activity.showPhoneLogin();
			break;
		case R.id.register:
			Analytics.track(CocoCoreApplication.getAppContext(), "LOGIN_TO_REGISTER");
			activity.showRegister(-1);
			break;
		case R.id.user_pro_text:
			Analytics.track(CocoCoreApplication.getAppContext(), "REGISTER_USER_PRO");
			activity.openUserAgreement();
			break;
		case R.id.privacy_pro_text:
			Analytics.track(CocoCoreApplication.getAppContext(), "REGISTER_PRIVACY_PRO");
			activity.openPrivacyPolicy();
			break;
		}
	}
}
