/*
 * Hosts a JavaScript-enabled web view in a bottom dialog and lets a listener load pages into it.
 * The view is created in onCreateView and gets a NavigationJSI bridge in onViewCreated, and
 * onStart then tells the listener the dialog is ready. onDetach removes the bridge and onDestroy
 * destroys the view.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.jsinterface.IJSInterface;
import com.valnetec.common.jsinterface.NavigationJSI;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CocoWebView;

import unnamed.RoomWebViewCallback;

public class RoomWebViewDialog extends FixedDialogFragment {
	private IJSInterface jsInterface;
	private RoomWebViewCallback listener;
	private CocoWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built on the application context; the activity is passed only to the bridge.
		webView = new CocoWebView(getContext().getApplicationContext());
		return webView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		jsInterface = new NavigationJSI(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJsInterface(jsInterface);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The listener must be set before the dialog starts. onStart runs on every restart, so it
		// may be notified more than once.
		if (listener != null) {
			listener.onWebViewReady(this);
		}
	}

	@Override
	public void onDetach() {
		webView.removeJavascriptInterface(jsInterface.getInterfaceName());
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	public CocoWebView getWebView() {
		return webView;
	}

	public void setListener(RoomWebViewCallback listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing before onCreateView. A null or empty url loads the blank page.
	 */
	public void loadPage(String url) {
		if (webView != null) {
			if (TextUtils.isEmpty(url)) {
				webView.loadBlankPage();
			} else {
				webView.loadUrl(url);
			}
		}
	}

}
