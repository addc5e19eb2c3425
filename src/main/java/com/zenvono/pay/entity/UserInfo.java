package com.zenvono.pay.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in SDK user. Saved accounts carry only uid and password.
 */
public class UserInfo {

	public String uid;
	public String password;
	public String uuid;
	public String ucid;
	private String phoneNum;
	private String email;
	/**
	 * F-money balance as text, e.g. "12.5".
	 */
	private String fmoney = "0";

	public UserInfo() {
	}

	public UserInfo(String uid, String password) {
		this.uid = uid;
		this.password = password;
	}

	/**
	 * Reads the user from the login answer's msg, e.g.
	 * {"uid":"player01","uuid":"..","ucid":"1001","phoneNumber":"","email":"","fmoney":"0"}.
	 * Returns null for bad JSON or an answer without uid or ucid.
	 */
	public static UserInfo newUserInfoWithJson(String json) {
		try {
			JSONObject o = new JSONObject(json);
			UserInfo info = new UserInfo(o.optString("uid"), null);
			info.uuid = o.optString("uuid");
			info.ucid = o.optString("ucid");
			info.phoneNum = o.optString("phoneNumber");
			info.email = o.optString("email");
			info.fmoney = o.optString("fmoney", "0");
			if (TextUtils.isEmpty(info.uid) || TextUtils.isEmpty(info.ucid)) {
				return null;
			}
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUuid() {
		return uuid;
	}

	public String getUcid() {
		return ucid;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFmoney() {
		return fmoney;
	}

	public void setFmoney(String fmoney) {
		this.fmoney = fmoney;
	}
}
