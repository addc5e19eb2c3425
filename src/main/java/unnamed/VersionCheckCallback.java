/*
 * Interprets a version-check reply and stores the newest version's URL, name, code, info text and
 * update mode on the owner. If the remote version code is higher, it posts a new-version event
 * and, depending on the update mode, marks progress complete, starts a Wi-Fi download or announces
 * an already cached APK. Otherwise progress is set to 1.0. A server-side failure or a JSON error
 * sets progress to -1.0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends ResultCallback3 {
	final AccountManager owner;

	VersionCheckCallback(final AccountManager manager, final Object tag) {
		super(tag);
		this.owner = manager;
	}

	@Override
	public void onResult(final int retCode, final String msg, final Object data) {
		this.handleVersionInfo(retCode, msg, (JSONObject) data);
	}

	public void handleVersionInfo(final int retCode, final String msg, final JSONObject result) {
		if (result == null) {
			Logger2.info(this.owner.tag, "获取app最新版本时,data返回空");
		} else {
			try {
				// Success is judged from the body's "result" field, which defaults to -1 when
				// absent, not from retCode.
				final int retCodeCheck = JsonUtils.optInt(result, "result", -1);
				if (retCodeCheck == 0) {
					this.owner.downloadUrl = JsonUtils.getString(result, "url");
					this.owner.latestVersionName = JsonUtils.getString(result, "v_name");
					// A missing name becomes an empty string, and spaces are trimmed so cache
					// lookups by name match.
					this.owner.latestVersionName = this.owner.latestVersionName == null ? "" : this.owner.latestVersionName.trim();
					this.owner.latestVersionCode = JsonUtils.optInt(result, "v_code", -1);
					this.owner.extraInfo = JsonUtils.optString(result, "info", "");
					this.owner.updateMode = JsonUtils.optInt(result, "force", 0);
					Logger2.debug(this.owner.tag,
							"当前网络最新版本url:" + this.owner.downloadUrl + ",版本号:" + this.owner.latestVersionCode + ",版本Name:"
									+ this.owner.latestVersionName + (" mForceUpdate:" + this.owner.updateMode));
					Logger2.debug(this.owner.tag, "当前已安装的版本号:" + this.owner.appVersionCode + ",版本Name:" + this.owner.appVersionName);
					this.owner.clearLegacyCache();
					if (this.owner.latestVersionCode > this.owner.appVersionCode) {
						EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", new EventParam());
						// Mode 1 only marks progress complete here. Mode 2 neither downloads nor
						// announces. Other modes download or announce. For example, remote code 12
						// over installed 11, with mode 0 and no cached APK, calls
						// downloadApkIfWifi(true).
						if (this.owner.updateMode == 1) {
							this.owner.downloadProgress = 1.0f;
						} else if (!ExternalCacheManager.isApkDownloaded(this.owner.latestVersionName)) {
							if (this.owner.updateMode != 2) {
								this.owner.downloadApkIfWifi(true);
							}
						} else {
							this.owner.downloadProgress = 1.0f;
							Logger2.info(this.owner.tag, "当前最新APK已下载到本地，不用再下载");
							if (this.owner.updateMode != 2) {
								EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOANED", new IndexedValue(retCode, 0));
							}
						}
					} else {
						this.owner.downloadProgress = 1.0f;
					}
				} else {
					// A missing "reason" field throws JSONException, which the catch below turns
					// into progress -1.0.
					final String message = result.getString("reason");
					Logger2.info(this.owner.tag, "获取App版本信息时出错,原因:" + message);
					this.owner.downloadProgress = -1.0f;
				}
			} catch (final JSONException e) {
				Logger2.info(this.owner.tag, "获取App版本信息时，json解析出错:" + e.getMessage());
				this.owner.downloadProgress = -1.0f;
			}
		}
	}
}
