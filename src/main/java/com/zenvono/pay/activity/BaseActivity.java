package com.zenvono.pay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvono.pay.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's screens: a title bar with a back button above the page that
 * {@link #createView()} builds, views and strings found by name, and clicks routed to
 * {@link #onViewClick(View)}.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * The SDK screens now open, so that signing out can close them all.
	 */
	private static final List<BaseActivity> windows = new ArrayList<BaseActivity>();

	private View titleBar;
	private View backView;

	/**
	 * Builds the page below the title bar; null when the screen sets its content itself.
	 */
	public abstract View createView();

	/**
	 * The title bar's text; read before createView.
	 */
	public abstract String getTitleText();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		windows.add(this);
		View root = inflateLayout("anfan_container");
		titleBar = findViewByName(root, "anfan_title_bar");
		backView = findViewByName(root, "anfan_title_back");
		((TextView) findViewByName(root, "anfan_title_text")).setText(getTitleText());
		backView.setOnClickListener(this);
		View content = createView();
		if (content != null) {
			((ViewGroup) findViewByName(root, "anfan_content")).addView(content);
			setContentView(root);
			initViews();
			requestRecords();
		}
	}

	/**
	 * Runs once the page is set as content.
	 */
	protected void initViews() {
	}

	/**
	 * Loads the page's first data, after {@link #initViews()}.
	 */
	protected void requestRecords() {
	}

	@Override
	protected void onDestroy() {
		windows.remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			onBackPressed();
		} else {
			onViewClick(v);
		}
	}

	/**
	 * A click on a view of the page that has this screen as listener.
	 */
	protected void onViewClick(View v) {
	}

	/**
	 * Shows the screen as a centred window, 90% of the shorter side of the display wide.
	 */
	protected void initWindow() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.9f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
	}

	protected void setTitleBarVisible(boolean visible) {
		titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected void setBackVisible(boolean visible) {
		backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public String getLogTag() {
		return getClass().getSimpleName();
	}

	public BaseActivity getContext() {
		return this;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public View inflateLayout(String name) {
		return getLayoutInflater().inflate(ResourceUtil.getLayoutId(this, name), null);
	}

	public View findViewByName(View root, String name) {
		return root.findViewById(ResourceUtil.getViewId(this, name));
	}

	public String getStringByName(String name) {
		return getString(ResourceUtil.getStringId(this, name));
	}

	/**
	 * Closes every SDK screen still open.
	 */
	public static void clearWindows() {
		for (BaseActivity a : new ArrayList<BaseActivity>(windows)) {
			a.finish();
		}
		windows.clear();
	}
}
