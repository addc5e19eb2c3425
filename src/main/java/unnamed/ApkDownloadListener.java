/*
 * Tracks an APK download for AccountManager through the owner's shared downloadProgress and
 * apkDownloading fields. Progress callbacks update downloadProgress and broadcast it as an event.
 * Completion sets progress to 1.0 on success or -1.0 on failure, clears apkDownloading, and
 * forwards the result through notifyResult. Cancellation only clears the downloading flag.
 */
package unnamed;

class ApkDownloadListener extends ResponseCallback<String> {
	final AccountManager owner;

	ApkDownloadListener(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest<String> argBaseWxRequest, final int argErrorCode, final String argErrorMsg, final String argData) {
		Logger2.info(this.owner.tag, "下载Apk 结束,errorCode=" + argErrorCode + ",errorMsg" + argErrorMsg);
		if (argErrorCode == 0) {
			this.owner.downloadProgress = 1.0f;
		} else {
			this.owner.downloadProgress = -1.0f;
		}
		// The flag is cleared before notifyResult runs, so listeners reached from there see the
		// download as finished.
		this.owner.apkDownloading = false;

		this.owner.notifyResult(argBaseWxRequest, argErrorCode, argErrorMsg, argData);
	}

	@Override
	public void onProgress(final BaseWxRequest<String> cgiRequest, final int totalSize, final int currentSize) {
		super.onProgress(cgiRequest, totalSize, currentSize);
		// Float division gives the fraction done; for example, 512 of 2048 bytes yields 0.25.
		this.owner.downloadProgress = (float) currentSize / totalSize;
		Logger2.info(this.owner.tag, "coco apk 下载进度" + "totalSize=" + totalSize + ",currentSize=" + currentSize
				+ ",mDownLoadProgress=" + this.owner.downloadProgress);
		EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOAD_PROGRESS",
				new DownloadProgressEvent(0, this.owner.downloadProgress, totalSize, currentSize));
	}

	@Override
	public void onCancel(final BaseWxRequest<String> cgiRequest) {
		Logger2.info(this.owner.tag, "coco apk 下载onCancel");
		this.owner.apkDownloading = false;
	}
}
