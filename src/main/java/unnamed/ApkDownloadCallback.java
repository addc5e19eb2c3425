/*
 * Receives the outcome of an APK download as a ResultCallback3 and casts the payload to the saved
 * file path. On success it stores that path under "local_apk_path" in preferences. It then either
 * starts installation or posts an APK-downloaded event, depending on the owner's update mode.
 * Failures are only logged.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

class ApkDownloadCallback extends ResultCallback3 {
	final AccountManager owner;

	ApkDownloadCallback(final AccountManager manager, final Object tag) {
		super(tag);
		this.owner = manager;
	}

	@Override
	public void onResult(final int retCode, final String msg, final Object object) {
		this.onApkDownloaded(retCode, msg, (String) object);
	}

	public void onApkDownloaded(final int retCode, final String msg, final String path) {
		if (retCode == 0) {
			Logger2.info(this.owner.tag, "成功下载完成apk. path = " + path);
			PreferenceStore.getInstance(CocoCoreApplication.getContext()).putString("local_apk_path", path);
			// Mode 1 installs at once, using the cache path derived from latestVersionName. Any
			// other mode only posts the downloaded event, carrying code 0 and index 0.
			if (this.owner.updateMode == 1) {
				final String mApkPath = ExternalCacheManager.getApkFilePath(this.owner.latestVersionName);
				Logger2.info(this.owner.tag, "下载完成,开始安装");
				AppUtils.installApk(CocoCoreApplication.getContext(), mApkPath);
			} else {
				EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOANED", new IndexedValue(retCode, 0));
			}
		} else {
			Logger2.info(this.owner.tag, "下载apk失败.");
		}
	}
}
