/*
 * Reacts to apk download events: keeps the download link unclickable while a download starts or
 * runs, makes it clickable again on finish or error, shows a toast for each outcome, and hands the
 * finished file to the installer.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.http.DownloadListener2;
import com.zenvono.pay.utils.ActivityUtil;

import java.io.File;

class ClickLoginDownloadProgressCallback implements DownloadListener2 {

		
	/**
	 * Through this listener the callback reaches both the login screen and the clicked text view.
	 */
	final ClickLoginDownloadLinkListener parent;
	
		ClickLoginDownloadProgressCallback( ClickLoginDownloadLinkListener p){
			this.parent = p;
		}
	
		@Override
		public void onProgress(int percent) {
			parent.view.setClickable(false);
		}

		@Override
		public void onFinish(File file) {
			parent.view.setClickable(true);
			parent.login.showToast("下载成功");
			
			ActivityUtil.installApk(parent.login, file);
		}

		@Override
		public void onStart() {
			parent.view.setClickable(false);
			parent.login.showToast("下载开始");
		}

		@Override
		public void onError() {
			parent.view.setClickable(true);
			parent.login.showToast("下载失败");
		}
	}
