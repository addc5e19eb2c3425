/*
 * Base activity for screens built on the dynamic-load plugin base. Lifecycle calls, activity
 * results and setContentView are forwarded to a BaseActivityDelegate. getDelegate creates that
 * delegate on first use through createDelegate, bound to getRootActivity(); subclasses override
 * both. setContentView lets the delegate take the layout and then installs the delegate's root
 * view as the content. A destroyed flag and a lazily built main-looper Handler follow the
 * lifecycle, and pending handler work is dropped on destroy.
 */
package com.valnetec.common.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLBasePluginActivity;
import com.valnetec.common.R;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ActivityCloseClickListener;
import unnamed.ActivityDifferenceModule;
import unnamed.ActivityFinishClickListener;
import unnamed.BaseActivityDelegate;
import unnamed.DensityUtil;
import unnamed.DifferenceHandler;
import unnamed.LogUtils;
import unnamed.StringUtils;
import unnamed.ToastDialogUtil;

public class BaseActivity extends DLBasePluginActivity {
	/**
	 * Uses the runtime class, so logs from subclasses carry the concrete screen's name.
	 */
	public final String tag = getClass().getSimpleName();
	
	public TextView titleView;
	public View backButton;
	public ImageView rightImageView;
	public TextView rightTextView;
	public Button optionButton;
	public InputMethodManager inputMethodManager;
	private CommonTitleBar titleBar;
	/**
	 * Starts true, so the screen reports destroyed until onCreate runs and again from the start of
	 * onDestroy. It is volatile, so other threads see the latest value.
	 */
	private volatile boolean destroyed = true;
	private Handler handler;
	private BaseActivityDelegate delegate;
	/**
	 * Tracks only the dialog shown and hidden through showLoading and hideLoading here.
	 */
	private boolean loading = false;

	/**
	 * Built on first use, which can be onCreate or an earlier setContentView. Once built, the same
	 * delegate serves every later call.
	 */
	protected final BaseActivityDelegate getDelegate() {
		if (delegate == null) {
			delegate = createDelegate();
		}
		return delegate;
	}

	/**
	 * Subclasses override this to pick another helper from the same module.
	 */
	protected BaseActivityDelegate createDelegate() {
		return DifferenceHandler.getHandler(ActivityDifferenceModule.class).createActivityHelper(getRootActivity());
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Cleared only after the plugin base's onCreate has run.
		destroyed = false;
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		getDelegate().onCreate(savedInstanceState);
    }

	@Override
	public void setContentView(int id) {
		// The delegate gets the layout id first, so getRootView returns the hierarchy it built.
		// The base then receives that root view rather than the id.
		getDelegate().setContentView(id);
		super.setContentView(getRootView());
	}

	/**
	 * Posts run on the main thread. Everything still queued is removed in onDestroy.
	 */
	public final Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

    @Override
    public void onResume() {
        super.onResume();
		getDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
		getDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
		getDelegate().onStop();
    }

    @Override
    public void onDestroy() {
		// Set before the delegate tears down, so code it triggers already sees isDestroyed() as
		// true. Queued handler work is dropped before the base class finishes.
		destroyed = true;
		getDelegate().onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
        super.onDestroy();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		getDelegate().onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * The activity to start screens and show dialogs from: the proxy when hosted, otherwise this.
	 */
	public FragmentActivity getActivity() {
		return getHostActivity();
	}

	/** The context to build views, adapters and dialogs with: the host activity, as getActivity(). */
	public Context getContext() {
		return getHostActivity();
	}

	public FragmentActivity getActivityContext() {
		return getHostActivity();
	}

	/**
	 * Subclasses override this to return their own type. The default delegate is created with its
	 * result.
	 */
	public BaseActivity getRootActivity() {
		return this;
    }

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	public View getRootView() {
		return getDelegate().getRootView();
	}

	/**
	 * Any of these views may be absent from a layout. The back view only gets a finishing click
	 * listener when it exists.
	 */
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.main_title);
		backButton = findViewById(R.id.back);
		optionButton = (Button) findViewById(R.id.option);
		if (backButton != null) {
			backButton.setOnClickListener(new ActivityFinishClickListener(this));
		}

		rightImageView = (ImageView) findViewById(R.id.title_bar_right_iv);
		rightTextView = (TextView) findViewById(R.id.title_bar_right_tv);
	}

	/**
	 * A found title bar is cached. When the id is missing or names another view type, null is
	 * returned and the lookup repeats on the next call.
	 */
	public CommonTitleBar getTitleBar() {
		if(titleBar == null) {
			View view = getRootView().findViewById(R.id.common_title_bar);
			if(view instanceof CommonTitleBar) {
				titleBar = (CommonTitleBar) view;
			}
		}
		return titleBar;
	}

	/**
	 * Does nothing when the layout has no CommonTitleBar.
	 */
	public void enableBackButton(boolean enable) {
		if (getTitleBar() != null) {
			if (enable) {
				getTitleBar().setLeftImageClickListener(new ActivityCloseClickListener(this));
			} else {
				getTitleBar().setLeftImageClickListener(null);
			}
		}
	}

	/**
	 * 打开软键盘
	 */
	public void openSoftInput(final View view) {
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public boolean isStatusBarSupported() {
		// True on KitKat or newer, and only on non-tablets.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !DensityUtil.isTablet();
	}

	public void showLoading(String text) {
		ToastDialogUtil.showLoadingWithText(text, getHostActivity());
		loading = true;
	}

	public void hideLoading() {
		ToastDialogUtil.dismissLoading();
		loading = false;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Adds the fragment on top of fragment_container, without replacing what is there, and puts it
	 * on the back stack with slide animations. The log shows the stack size before this commit. A
	 * plain commit throws if the state was already saved.
	 */
	public void addFragment(Fragment fragment) {
		if (fragment == null) {
			return;
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.addToBackStack(null);
		trans.setCustomAnimations(R.anim.push_in_from_right, R.anim.push_out_to_left, R.anim.pop_in_from_left, R.anim.pop_out_to_right);
		LogUtils.info(tag, "stack num==" + getSupportFragmentManager().getBackStackEntryCount());
		trans.add(R.id.fragment_container, fragment).commit();
	}

	/**
	 * Despite the name, returns the delegate's status bar height.
	 */
	public int getDelegateMode() {
		return getDelegate().getStatusBarHeight();
	}

	/**
	 * When fitting is turned off, the root's background is also cleared. A null root is only
	 * logged.
	 */
	public void setRootFitsSystemWindows(boolean fitsSystemWindows) {
		View rootView = getRootView();
		LogUtils.debug(tag, "setFitsSystemWindows rootView = " + (rootView == null ? "null" : rootView.getClass().getName()));
		if (rootView != null) {
			rootView.setFitsSystemWindows(fitsSystemWindows);
			if (!fitsSystemWindows) {
				rootView.setBackground(null);
			}
		}
	}

	/**
	 * Sets or clears just the translucent-status bit, leaving the other window flags unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setTranslucentStatus(boolean on) {
		LogUtils.debug(tag, "setTranslucentStatus " + on);
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public static int getResourceId(String name) {
		return StringUtils.getStringResId(name);
	}

	public boolean canSwipeBack() {
		// Screens allow swipe-back by default; subclasses return false to refuse it.
		return true;
	}

	/** Whether the voice team bar may show on this screen; screens that must not show it override this. */
	public boolean isShowVoiceTeamBar() {
		return true;
	}
}
