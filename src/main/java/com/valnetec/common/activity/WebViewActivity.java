/*
 * Shows a page in a WebView under a title bar whose right-hand control depends on a menu type. The
 * static launch overloads put url, type, an optional bridge class name and the menu type into an
 * intent. When started from a DLProxyActivity, the intent goes to the proxy with this class named
 * in extras. onCreate, and onNewIntent for a reused instance, read those extras back into fields,
 * register the JavaScript bridges and then call loadPage. The static helpers at the end let other
 * classes reach private fields and methods, such as the progress bar and the share url and title
 * that share2 later reads.
 */
package com.valnetec.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.jsinterface.AnnouncementJSInterface;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

import java.lang.reflect.Constructor;
import java.util.regex.Matcher;

import unnamed.DifferenceHandler;
import unnamed.LogUtils;
import unnamed.MoreMenuFragment;
import unnamed.NavigatorModule;
import unnamed.ReloadClickListener;
import unnamed.SetResultCallback;
import unnamed.ServiceLocator2;
import unnamed.PlatformUtils;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.UrlLoadCallback;
import unnamed.WebChromeClientImpl;
import unnamed.WebViewClientImpl;
import unnamed.WebViewJsBridge;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private View exitButton;
    protected String url;
    protected String type;
    /**
     * 0 hides the right control, 1 shows the more menu, 2 shows share, and 3 shows either the
     * right text or share. Any other value is treated like 0 by updateMenuButtons and ignored by
     * onClick.
     */
    private int menuType;
    /**
     * The name the reflected bridge was registered under, read from that class's INTERFACE_NAME
     * field. It is null when reflection failed, and then removeJavascriptInterfaces does not try
     * to remove it.
     */
    protected String interfaceName;
    private View failureView;
    private View divider;
    public WebView webView;
    private boolean failureShown = false;
	private CustomPopupFragment popupFragment;
    private String shareUrl;
    private String shareTitle;
    private boolean shareFlag = false;
    private ProgressBar progressBar;
	/**
	 * Announcement list prefix, fetched on first use by updateShareVisibility and then reused.
	 */
	private String announcementListUrl;

	/**
	 * Plain page with the default type, no extra bridge and the more menu (1).
	 */
	public static void launch(Context context, String url) {
		launch(context, url, "NORMAL_WEBVIEW", null, 1);
	}
	/**
	 * Same defaults, but the caller picks the menu type.
	 */
	public static void launch(Context context, String url, int menuType) {
		launch(context, url, "NORMAL_WEBVIEW", null, menuType);
	}
	
	/**
	 * No right-hand control (menu type 0).
	 */
	public static void launch(Context context, String url, String type, String interfaceName) {
		launch(context, url, type, interfaceName, 0);
	}
	
	/**
	 * @param interfaceName       支持js调用原生接口，格式：package.ClassName
	 * @param menuType 右上角菜单类型，0：不显示，1：更多菜单，2：分享，3：右侧文字/分享
	 */
	public static void launch(Context context, String url, String type, String interfaceName, int menuType) {
		// Inside a plugin proxy the intent targets DLProxyActivity itself and names the plugin
		// package and this class in extras, instead of naming this class as the component.
		if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", WebViewActivity.class.getName());
            intent.putExtra("url", url);
            intent.putExtra("type", type);
            intent.putExtra("interface", interfaceName);
            intent.putExtra("menu_type", menuType);
            context.startActivity(intent);
        } else {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("type", type);
			intent.putExtra("interface", interfaceName);
			intent.putExtra("menu_type", menuType);
			// NEW_TASK allows starting from a non-activity context. CLEAR_TOP closes screens above
			// an existing instance of this screen, and onNewIntent handles that instance getting
			// the new extras.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * True only for a non-empty url that starts with the detail prefix but not the list prefix.
	 * The second test matters when a url matches both prefixes. Null or empty input gives false.
	 */
	private static boolean isAnnouncementUrl(String url) {
		String announcementList = AnnouncementJSInterface.getAnnouncementList();
		String annDetail = AnnouncementJSInterface.getAnnouncementDetail();
		return !TextUtils.isEmpty(url) && url.startsWith(annDetail) && !url.startsWith(announcementList);
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        // A missing extra gives menu type 0, so no right control.
        menuType = getIntent().getIntExtra("menu_type", 0);
        LogUtils.info("WebViewActivity", "before mURL=" + url);

        // Returning here skips setContentView, so webView stays null. That is why onPause,
        // onResume, onDestroy and goBack check it.
        if (url == null) {
			return;
		}

        if (!url.startsWith("http://") && !url.startsWith("https://")) //$NON-NLS-1$
            url = "http://" + url; //$NON-NLS-1$
        LogUtils.info("WebViewActivity", "after mURL=" + url);

        // This goes through BaseActivity.setContentView, which installs the delegate's root.
        // initViews must come after it so the title bar views can be found.
        setContentView(R.layout.activity_webview);
        initViews();
		setProgressBarVisibility(true);
        webView = ((WebView) findViewById(R.id.coco_webview_wv));
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Bridges are added before the first load because added objects only become visible to
		// pages loaded afterwards.
		initJavascriptInterfaces();

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setBuiltInZoomControls(true);
        webView.setScrollbarFadingEnabled(true);
        // Clears any leftover views in front of the web view in its container.
        hideFailurePage();

		loadPage(type, url);
    }

	/**
	 * Always exposes WebViewJsBridge under "CommonNavigateInterface". If the "interface" extra
	 * names a class, that class needs a public (Context, WebView) constructor and a public static
	 * INTERFACE_NAME field, and it is built with the host activity, which is the proxy when
	 * hosted. Any failure, such as a missing class, constructor or field or a throwing
	 * constructor, is caught and clears interfaceName, leaving only the common bridge.
	 */
	protected void initJavascriptInterfaces() {
		webView.addJavascriptInterface(new WebViewJsBridge(this), "CommonNavigateInterface");
		String interfaceClassName = getIntent().getStringExtra("interface");
		if (!TextUtils.isEmpty(interfaceClassName)) {
			try {
				Class<?> interfaceClass = Class.forName(interfaceClassName);
				Constructor constructor = interfaceClass.getConstructor(Context.class, WebView.class);
				interfaceName = interfaceClass.getField("INTERFACE_NAME").get(interfaceClass).toString();
				webView.addJavascriptInterface(constructor.newInstance(getHostActivity(), webView), interfaceName);
			} catch (Exception e) {
				interfaceName = null;
				e.printStackTrace();
			}
		}
	}

	protected void removeJavascriptInterfaces() {
		webView.removeJavascriptInterface("CommonNavigateInterface");
		if (!TextUtils.isEmpty(interfaceName)) {
			webView.removeJavascriptInterface(interfaceName);
		}
	}

	/**
	 * Branches on the fields this.type and this.url. Both callers pass those same fields, so the
	 * parameters match them. HUODONG_WEBVIEW pages show a loading dialog and go through
	 * UserManager.requestPage with a UrlLoadCallback bound to this activity, while all other types
	 * load the url directly.
	 */
	protected void loadPage(String type, String url) {
		if ("HUODONG_WEBVIEW".equals(this.type)) {
			ToastDialogUtil.showLoading((Context) getHostActivity());
			ServiceLocator2.getService(UserManager.class).requestPage(url, new UrlLoadCallback(this, this));
		} else {
			webView.loadUrl(this.url);
		}
	}

    /**
     * Back is always consumed here, so the system never finishes the screen directly; goBack
     * decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	private void goBack() {
		// With no url there is no web view, and back just closes the screen.
		if (webView != null && webView.canGoBack()) {
			// Captured only so the debug log can pair the url before going back with the one after
			// it.
			String url1 = webView.getUrl();
			webView.goBack();
			LogUtils.debug("WebViewActivity", " url1 = " + url1 + " url2 = " + webView.getUrl());
		} else {
			finish();
		}
	}
    
    /**
     * The container is the web view's parent, cast to LinearLayout, and the web view must be its
     * last child. The loop strips everything in front of it, including a failure view added
     * earlier. Without that, adding the same view again would throw because it would still have a
     * parent. The failure view is then inserted at index 0, ahead of the web view.
     */
    public void showFailurePage() {
        LinearLayout floatLayoutView = (LinearLayout)webView
                .getParent();
        createFailureView();
		// remove all views except the last one
		while (floatLayoutView.getChildCount() > 1) {
			floatLayoutView.removeViewAt(0);
		}
        android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		floatLayoutView.addView(failureView, 0, lp);
        failureShown = true;
    }
    /**
     * Uses the same rule as showFailurePage: every child but the last (the web view) is removed.
     */
    public void hideFailurePage() {
        LinearLayout floatLayoutView = (LinearLayout)webView
                .getParent();
        failureShown = false;
		while (floatLayoutView.getChildCount() > 1) {
			floatLayoutView.removeViewAt(0);
		}
    }
    /**
     * The failure view is inflated once and reused. Tapping it runs a ReloadClickListener bound to
     * this activity.
     */
    protected void createFailureView() {
        if(failureView == null) {
            failureView = View.inflate(getHostActivity(), R.layout.activity_webview_failure, null);
            failureView.setOnClickListener(new ReloadClickListener(this));
        }
	}
    
    /**
     * Replaces BaseActivity.initViews without calling it. The back button here is
     * title_bar_left_image rather than the base's back id, and it runs goBack instead of
     * finishing. Divider and exit start hidden; getDivider and getExitButton expose them.
     * updateMenuButtons runs last because it needs both right-hand views and the url set in
     * onCreate.
     */
    @Override
    public void initViews() {
        backButton = findViewById(R.id.title_bar_left_image);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.GONE);

		rightImageView = (ImageView) findViewById(R.id.title_bar_right_iv);
		rightImageView.setOnClickListener(this);
		rightTextView = (TextView) findViewById(R.id.title_bar_right_tv);
		rightTextView.setOnClickListener(this);
    	divider = findViewById(R.id.title_bar_left_image_divider2);
    	divider.setVisibility(View.GONE);
		exitButton = findViewById(R.id.exit);
		exitButton.setVisibility(View.GONE);
		exitButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.main_title);
        titleView.setText(""); //$NON-NLS-1$
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

        updateMenuButtons();
    }

	/**
	 * Example for type 3: the image is hidden but given the share icon and the text is shown, then
	 * updateShareVisibility may swap them. A list url keeps the text, while any other url shows
	 * the share icon instead. The SDK-platform check comes last so that it hides the share icon
	 * for type 2 whatever was set above.
	 */
	private void updateMenuButtons() {
		if (menuType == 1) {
			rightImageView.setVisibility(View.VISIBLE);
			rightImageView.setImageResource(R.drawable.icon2_more_gray_02);
		} else if (menuType == 2) {
			rightImageView.setVisibility(View.VISIBLE);
			rightImageView.setImageResource(R.drawable.icon3_fenxiang02);
		} else if (menuType == 3) {
			rightImageView.setVisibility(View.GONE);
			rightImageView.setImageResource(R.drawable.icon3_fenxiang02);
			rightTextView.setVisibility(View.VISIBLE);
		} else {
			rightImageView.setVisibility(View.INVISIBLE);
		}

		updateShareVisibility(url);

		if (PlatformUtils.isSdkPlatform() && menuType == 2) {
			rightImageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Acts only for menu type 3 and a non-empty url; otherwise nothing changes. updateRightButtons
	 * lets other classes rerun it with any url.
	 */
	private void updateShareVisibility(String url) {
		if (menuType == 3 && !TextUtils.isEmpty(url)) {
			if (announcementListUrl == null) {
				announcementListUrl = AnnouncementJSInterface.getAnnouncementList();
			}
			if (url.startsWith(announcementListUrl)) {
				rightTextView.setVisibility(View.VISIBLE);
				rightImageView.setVisibility(View.INVISIBLE);
			} else {
				rightTextView.setVisibility(View.INVISIBLE);
				rightImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The bar is hidden once progress reaches 100. Nothing in this class makes it visible again;
	 * getProgressBar exposes the bar.
	 */
	private void updateProgress(int progress) {
		progressBar.setProgress(progress);
		if(progress >= 100) {
			progressBar.setVisibility(View.GONE);
		}
	}

    /**
     * The web view is paused before the base class and its delegate pause.
     */
    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		setIntent(intent);
		if (intent != null) {
			this.url = intent.getStringExtra("url");
			type = intent.getStringExtra("type");
			menuType = intent.getIntExtra("menu_type", 0);
			removeJavascriptInterfaces();
			initJavascriptInterfaces();
		}
		loadPage(type, url);
    }

    /**
     * Each resume reloads the current page when its url matches Patterns.WEB_URL. Urls that don't
     * match the pattern are left as they are, and a screen without a web view is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        if(webView != null && !TextUtils.isEmpty(webView.getUrl())){
            Matcher m = Patterns.WEB_URL.matcher(webView.getUrl());
            if (m.matches()) {
                webView.loadUrl(webView.getUrl());
            }
        }
    }

    /**
     * Bridges are removed and the view hidden and destroyed before BaseActivity tears down its
     * delegate.
     */
    @Override
    public void onDestroy() {
    	if (webView != null) {
    		removeJavascriptInterfaces();
			webView.setVisibility(View.GONE);
			webView.destroy();
    	}
        super.onDestroy();
    }
    
	/**
	 * The menu fragment is built once and reused for later taps.
	 */
	private void showPopupFragment() {
		if (popupFragment == null) {
			popupFragment = new MoreMenuFragment(this);
		}
		popupFragment.show(getHostActivity());
	}

	/**
	 * On an announcement detail page, sharing is handed to the page's own share() script.
	 * Otherwise the title bar text fills in the share title only when none was set through
	 * setShareTitle. A title filled in this way stays for later taps.
	 */
	private void share2() {
		if (isAnnouncementUrl(shareUrl)) {
			loadUrl("javascript:share()");
			return;
		}
		final String title = titleView.getText().toString();
		if (TextUtils.isEmpty(shareTitle)) {
			shareTitle = title;
		}
		DifferenceHandler.getHandler(NavigatorModule.class).showInviteDialog(getHostActivity(),
				title, "", shareTitle, shareUrl, interfaceName, type, menuType);

	}

	private void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * The right image shares for types 2 and 3, opens the menu for type 1 and does nothing for
	 * other types. The right text marks every notice read, exit finishes, and the left image
	 * behaves like the back key.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_bar_right_iv) {
			if (menuType == 2 || menuType == 3) {
				share2();
			} else if (menuType == 1) {
				showPopupFragment();
			}
		} else if (id == R.id.title_bar_right_tv) {
			onRightTextClick();
		} else if (id == R.id.exit) {
			finish();
		} else if (id == R.id.title_bar_left_image) {
			goBack();
		}
	}

	/**
	 * Asks UserManager to mark all notices read, with a SetResultCallback bound to this activity
	 * for the result.
	 */
	private void onRightTextClick() {
		ServiceLocator2.getService(UserManager.class).setAllNoticeRead(new SetResultCallback(this, this));
	}

	public String getUrl() {
		return url;
	}
	/**
	 * The failure page is removed first so the reloaded web view is the only child left in view.
	 */
	public void reload() {
		hideFailurePage();
		webView.reload();
	}

	/**
	 * This and the following static helpers take the activity as an explicit argument to reach its
	 * private fields and methods.
	 */
	public static View getDivider(WebViewActivity o) {
		return o.divider;
	}

	public static View getExitButton(WebViewActivity o) {
		return o.exitButton;
	}

	public static ProgressBar getProgressBar(WebViewActivity o) {
		return o.progressBar;
	}

	public static boolean getShareFlag(WebViewActivity o) {
		return o.shareFlag;
	}

	public static void setShareFlag(WebViewActivity o, boolean v) {
		o.shareFlag = v;
	}

	public static void setShareUrl(WebViewActivity o, String v) {
		o.shareUrl = v;
	}

	public static void setShareTitle(WebViewActivity o, String v) {
		o.shareTitle = v;
	}

	public static TextView getTitleView(WebViewActivity o) {
		return o.titleView;
	}

	/**
	 * Returns the same view as getTitleView.
	 */
	public static TextView getMainTitleView(WebViewActivity o) {
		return o.titleView;
	}

	public static void launchWithInterface(Context context, String url, String type, String interfaceName) {
		launch(context, url, type, interfaceName);
	}

	public static void launchWithMode(Context context, String url, String type, String interfaceName, int menuType) {
		launch(context, url, type, interfaceName, menuType);
	}

	public static void setProgress(WebViewActivity activity, int progress) {
		activity.updateProgress(progress);
	}

	public static void updateRightButtons(WebViewActivity activity, String url) {
		activity.updateShareVisibility(url);
	}

	public static void callShare(WebViewActivity activity) {
		activity.share2();
	}
}
