/*
 * Starts an apk download when the login screen's download link is clicked, or shows a toast when
 * no network is available; download events go to a callback that reaches back through this
 * listener.
 */
package com.zenvono.pay.activity;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.zenvono.pay.AppConfig;
import com.zenvono.pay.http.HttpUtil;
import com.zenvono.pay.http.NetworkUtil;
import com.zenvono.pay.utils.LogUtil;

/**
 * 下载apk
 * Downloading apk.
 */
class ClickLoginDownloadLinkListener implements View.OnClickListener {

	final AFLogin login;
	
	final TextView view;
	
	ClickLoginDownloadLinkListener(AFLogin l, TextView v){
		this.login = l;
		this.view = v;
	}
	
	
	@Override
	public void onClick(View view) {
		String url = AppConfig.getDownloadApkUrl();

		LogUtil.i(login.getLogTag(), "下载地址:" + url);

		if (!NetworkUtil.isNetworkAvailable(login.getContext())) {
			login.showToast("网络错误");
		} else {
			// A URL that is neither http nor https starts nothing and shows no message.
			if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
				HttpUtil.downloadApk(url, new ClickLoginDownloadProgressCallback(this));
			}
		}
	}
	
}
