package com.zenvono.pay.entity;

/**
 * The game's (content provider's) identity: the app id from the manifest and the key that signs
 * its requests.
 */
public class CPInfo {

	private String appId;
	private final String appKey;

	public CPInfo(String appKey) {
		this.appKey = appKey;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
