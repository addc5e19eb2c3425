/*
 * Base fragment that stores its root view in onViewCreated and resolves view lookups and the title
 * bar against it. getBaseActivity finds the BaseActivity either as the host itself or as the
 * plugin activity behind a DLProxyActivity. Each lifecycle step is logged, and onDetach
 * unregisters the fragment from ServiceLocator2. The deprecated helpers navigate through the host
 * activity's fragment manager.
 */
package com.valnetec.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import unnamed.ActivityHooks;
import unnamed.FragmentFinishClickListener;
import unnamed.LogUtils;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class BaseFragment extends Fragment {
	public final String tag = getClass().getSimpleName();
	public InputMethodManager inputMethodManager;
	public View rootView;
	private CommonTitleBar titleBar;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtils.debug(tag, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.debug(tag, "onCreate");
		inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Until this runs, rootView is null, so findViewById and getTitleBar must not be called
		// earlier.
		rootView = view;
	}

	public View findViewById(int resId) {
		return rootView.findViewById(resId);
	}

	/** findViewById under the name many fragments call it by. */
	public View findViewById2(int resId) {
		return findViewById(resId);
	}

	/**
	 * Callers get the application's context from CocoCoreApplication, not the host activity, even
	 * while attached.
	 */
	@Override
	public Context getContext() {
		return CocoCoreApplication.getAppContext();
	}

	/**
	 * Returns null when detached or when the host is neither a BaseActivity nor a proxy holding
	 * one, so callers must check.
	 */
	public BaseActivity getBaseActivity() {
		FragmentActivity activity = getActivity();
		BaseActivity result = null;
		if (activity instanceof BaseActivity) {
			result = (BaseActivity) activity;
		} else if (activity instanceof DLProxyActivity) {
			ActivityHooks hook = ((DLProxyActivity) activity).getPluginActivity();
			if (hook != null && hook instanceof BaseActivity) {
				result = (BaseActivity) hook;
			}
		}

		if (result == null) {
			LogUtils.error(tag, "getBaseActivity return null ! getActivity() = " + activity);
		}

		return result;
	}

	public CommonTitleBar getTitleBar() {
		if(titleBar == null) {
			// The cast throws if the id names a view that is not a CommonTitleBar. A null result
			// is not cached, so the lookup is retried.
			titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
		}
		return titleBar;
	}

	public void enableBackButton(boolean enable) {
		if (getTitleBar() != null) {
			if (enable) {
				getTitleBar().setLeftImageClickListener(new FragmentFinishClickListener(this));
			} else {
				getTitleBar().setLeftImageClickListener(null);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.debug(tag, "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.debug(tag, "onPause");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.debug(tag, "onDestroy");
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.debug(tag, "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.debug(tag, "onStop");
	}

	@Deprecated
	public void finishAndHideKeyboard() {
		popBackOrFinish();
		inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}

	public void showLoading(String text) {
		ToastDialogUtil.showLoadingWithText(text, getActivity());
	}

	public void hideLoading() {
		ToastDialogUtil.dismissLoading();
	}

	/**
	 * Shows fragment in the container this fragment sits in; back returns here.
	 */
	public void showFragment(Fragment fragment) {
		// Replaces whatever sits in the container holding this fragment's view, so that container
		// needs an id and this fragment must already have a view.
		getFragmentManager().beginTransaction().replace(((View) getView().getParent()).getId(), fragment)
				.addToBackStack(null).commit();
	}

	@Override
	public void onDestroyView() {
		LogUtils.debug(tag, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		// Unregisters before detaching so the locator drops this fragment.
		ServiceLocator2.unregister(this);
		super.onDetach();
	}

	@Deprecated
	public void addFragment(Fragment fragment) {
		if (fragment == null || getActivity() == null) {
			return;
		}
		FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
		trans.addToBackStack(null);
		trans.setCustomAnimations(R.anim.push_in_from_right, R.anim.push_out_to_left,
				R.anim.pop_in_from_left, R.anim.pop_out_to_right);
		trans.add(R.id.fragment_container, fragment).commitAllowingStateLoss();
	}

	@Deprecated
	public void popBackOrFinish() {
		if (getActivity() != null) {
			// With 0 or 1 back-stack entries the activity finishes. With 2 or more, one entry is
			// popped, for example leaving 1 of 2.
			if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
				getActivity().finish();
			} else {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		}
	}
}
