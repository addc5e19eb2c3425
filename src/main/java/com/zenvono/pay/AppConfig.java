/*
 * Holds the SDK's service and link settings as pairs of a server-supplied override field and a
 * built-in default. Each getter returns the override when it is non-empty, or non-zero for the two
 * numeric ones, and otherwise the default. fetchServiceInfo sends the app id and rnd value to the
 * info/kefu endpoint. ServiceInfoResponseHandler writes the package-private override fields from
 * the reply, so until a successful reply is handled every getter yields its default.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.Constants;

import java.util.HashMap;

public class AppConfig
{

	/**
	 * Override fields stay null until ServiceInfoResponseHandler assigns them; an empty string
	 * from the server counts as unset under TextUtils.isEmpty, so the default is used.
	 */
	static String                  serviceQQOverride;
	static String                  servicePhoneOverride;
	static String                  payByRengongOverride;
	static String                  downloadApkUrlOverride;
	static String                  serviceUrlOverride;
	/**
	 * Zero, the initial value, means no server value, and getDelayLoginSeconds then returns 1500.
	 */
	static int                     delayLoginSeconds;
	static String                  registerLicenseOverride;
	static String                  aboutOverride;
	static String                  shareGameOverride;
	static String                  downloadApkOverride;
	/**
	 * Defaults are public and not final, so other code can replace them at run time; the getters
	 * read them on every call.
	 */
	public static String           DEFAULT_SERVICE_QQ            = "123456789";
	public static String           DEFAULT_SERVICE_PHONE         = "4001234567";
	public static String           DEFAULT_PAY_BY_RENGONG_URL    = "http://www.gamehub.example/about/paycustom.html";
	public static String           DEFAULT_DOWNLOAD_APK_URL      = "http://www.gamehub.example/helper.apk";
	public static String           DEFAULT_SERVICE_URL           = "http://m.portal.example/serviceapp.html";
	public static String           DEFAULT_NOTICE_URL            = "http://m.portal.example/notice.html";
	public static String           DEFAULT_ABOUT_URL             = "http://m.portal.example/about.html";
	public static String           DEFAULT_APP_URL               = "http://www.portal.example/app";
	public static String           DEFAULT_SHARE_TEXT            = "示例游戏，只淘精品，点击下载";
	/**
	 * Same zero-means-unset rule as delayLoginSeconds, with DEFAULT_BIND_PROMPT_INTERVAL as the
	 * fallback.
	 */
	static long                    bindPromptInterval;
	public static long             DEFAULT_BIND_PROMPT_INTERVAL = 259200;

	public static String getDownloadApkUrl()
	{
		return TextUtils.isEmpty(downloadApkUrlOverride) ? DEFAULT_DOWNLOAD_APK_URL
				: downloadApkUrlOverride;
	}

	public static String getServiceQQ()
	{
		return TextUtils.isEmpty(serviceQQOverride) ? DEFAULT_SERVICE_QQ
				: serviceQQOverride;
	}

	public static String getServiceUrl()
	{
		return TextUtils.isEmpty(serviceUrlOverride) ? DEFAULT_SERVICE_URL
				: serviceUrlOverride;
	}

	public static String getServicePhone()
	{
		return TextUtils.isEmpty(servicePhoneOverride) ? DEFAULT_SERVICE_PHONE
				: servicePhoneOverride;
	}
	
	public static int getDelayLoginSeconds()
	{
		// A server value of 0 cannot be told apart from unset, so it also yields 1500.
		return delayLoginSeconds == 0 ? 1500 : delayLoginSeconds;
	}

	public static long getBindPromptInterval()
	{
		return bindPromptInterval == 0 ? DEFAULT_BIND_PROMPT_INTERVAL
				: bindPromptInterval;
	}
	
	public static String getPayByRengongUrl()
	{
		return TextUtils.isEmpty(payByRengongOverride) ? DEFAULT_PAY_BY_RENGONG_URL
				: payByRengongOverride;
	}
	
	public static String getRegisterLicenseUrl(){
		return TextUtils.isEmpty(registerLicenseOverride) ? DEFAULT_NOTICE_URL
				: registerLicenseOverride;
	}
	
	public static String getAboutUrl(){
		return TextUtils.isEmpty(aboutOverride) ? DEFAULT_ABOUT_URL
				: aboutOverride;
	}
	
	public static String getShareGameUrl(){
		return TextUtils.isEmpty(shareGameOverride) ? DEFAULT_APP_URL
				: shareGameOverride;
	}
	
	/**
	 * Returns what was parsed from the downloadAPK key, since that is what downloadApkOverride
	 * holds, or DEFAULT_SHARE_TEXT when it is empty.
	 */
	public static String getShareText(){
		return TextUtils.isEmpty(downloadApkOverride) ? DEFAULT_SHARE_TEXT
				: downloadApkOverride;
	}
	
	/**
	 * Returns nothing; the reply only updates the override fields, and a failed request leaves
	 * them untouched because the handler's onFailure is empty.
	 */
	public static void fetchServiceInfo(Activity activity)
	{
		HashMap params = new HashMap();
		params.put("vid", ZenvoNoPaySDK.getCPInfo().getAppId());
		params.put("rnd", ZenvoNoPaySDK.getRnd());

		HttpRequester requester = new HttpRequester();
		
		requester.requestWithParams(activity,
				ApiParams.buildUrl("info/kefu"),
				new ServiceInfoResponseHandler(), params);
	}
}
