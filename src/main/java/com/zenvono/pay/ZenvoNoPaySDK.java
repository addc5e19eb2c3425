/*
 * Serves as the process-wide SDK entry point: one eagerly created instance, plus static user, CP
 * info and account limit state shared by every caller. init reads productid and retailer from the
 * manifest meta-data and stores them in HttpUtil and cpInfo. It then sets up device info and the
 * API host, registers the device and fetches service info. anfanLogout and setRoleData read
 * cpInfo.getAppId(), so init must have found meta-data first. Login, pay and welfare start SDK
 * activities, and login and pay keep the caller's callback on the instance for later retrieval
 * through the getters. anfanLogout builds a dialog, wires LogoutClickListener and requests the
 * logout ad, and AdDialogCallback shows the dialog when the reply arrives.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvono.pay.activity.AFLogin;
import com.zenvono.pay.activity.AFPayType;
import com.zenvono.pay.activity.AFWelfare;
import com.zenvono.pay.activity.BaseActivity;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.http.HttpUtil;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.inter.LoginCallback;
import com.zenvono.pay.inter.LogoutCallback;
import com.zenvono.pay.inter.PayCallback;
import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;
import com.zenvono.pay.utils.SharedPrefs;
import com.zenvono.pay.view.toast.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK入口类
 */
public class ZenvoNoPaySDK {
	/**
	 * Once true, addFloatBall does nothing until something sets this back to false; nothing in
	 * this class resets it.
	 */
	public static boolean isAdd = false;

	// 单例
	private static ZenvoNoPaySDK instance = new ZenvoNoPaySDK();
	// 用户对象
	private static UserInfo userInfo = new UserInfo();
	/**
	 * Empty until setRnd is called.
	 */
	private static String rnd = "";
	// 应用信息
	private static CPInfo cpInfo;
	private LoginCallback loginCallback;
	private PayCallback payCallback;
	public LogoutCallback getLogoutCallback() {
		return logoutCallback;
	}

	public void setLogoutCallback(LogoutCallback logoutCallback) {
		this.logoutCallback = logoutCallback;
	}

	private LogoutCallback logoutCallback;

	private static int accountLimit = Integer.MAX_VALUE;

	public static List list = new ArrayList<>();

	public LoginCallback getLoginCallback() {
		return loginCallback;
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	/**
	 * Private, so the static instance field holds the only object and this log runs once, at class
	 * load.
	 */
	private ZenvoNoPaySDK() {
		LogUtil.e("ZenvoNoPaySDK", "初始化sdk");
	}

	public static ZenvoNoPaySDK getInstance() {
		return instance;
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(UserInfo userInfo) {
		ZenvoNoPaySDK.userInfo = userInfo;
	}

	public static String getRnd() {
		return rnd;
	}

	public static void setRnd(String rnd) {
		ZenvoNoPaySDK.rnd = rnd;
	}

	public static CPInfo getCPInfo() {
		return cpInfo;
	}

	public static void setCPInfo(CPInfo info) {
		ZenvoNoPaySDK.cpInfo = info;
	}

	public void addFloatBall(Activity activity) {
		if (!isAdd) {
			showLoginToast(activity);

			long lastTime = SharedPrefs.getLongPref(activity, "bindtime",
					0L);
			LogUtil.i("ZenvoNoPaySDK", "上次弹框时间:" + lastTime);
			// Seconds are used to match the "bindtime" value, which is also stored in seconds.
			long nowTime = System.currentTimeMillis() / 1000;
			LogUtil.i("ZenvoNoPaySDK", "当前弹框时间:" + nowTime);
			// The bind prompt is considered only when the user has no phone number; otherwise
			// notices are fetched.
			if (TextUtils.isEmpty(userInfo.getPhoneNum())) {
				LogUtil.i("ZenvoNoPaySDK", "时间间隔:" + (nowTime - lastTime));
				// Example: last 1000, now 1600 and an interval of 600 show the prompt and store
				// 1600. On first run lastTime is 0, so the gap is the full epoch seconds. abs lets
				// a stored time in the future count as well.
				if (Math.abs((nowTime - lastTime)) >= AppConfig
						.getBindPromptInterval()) {
					// In this branch the bind dialog and the notice fetch are alternatives; they
					// never both run.
					NoticeManager.getInstance().showBindPhoneDialog(activity);
					SharedPrefs.putLongPref(
							activity, "bindtime", nowTime);
				}  else 
				{
					NoticeManager.getInstance().fetchNotices(activity);
				}
			} else {
				NoticeManager.getInstance().fetchNotices(activity);
			}
			// 显示用户中心入口
			FloatBallManager.getInstance().show2(activity);
			// 标记为已加载
			isAdd = true;
		}
	}

	/**
	 * 初始化函数
	 * 
	 * @param activity
	 * @param info
	 */
	public void init(Activity activity, CPInfo info) {
		try {
			String productid = null;
			String retailer = null;
			Bundle bundle = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Without meta-data nothing below runs, and cpInfo and the HttpUtil ids keep whatever
			// they held before.
			if (bundle != null) {
				// Bundle.getInt returns 0 for a missing key, so productid then becomes "0".
				productid = String.valueOf(bundle.getInt("productid"));
				HttpUtil.productId = productid;
				LogUtil.i("ZenvoNoPaySDK", "id" + productid);
				// get().toString() accepts a retailer written as either a number or a string.
				retailer = bundle.get("retailer").toString();
				HttpUtil.retailerId = retailer;
				LogUtil.i("ZenvoNoPaySDK", "retailer::" + retailer);
				setCPInfo(info);
				// Writes the app id into the caller's CPInfo object, which is now the shared one.
				cpInfo.setAppId(productid);

				Constants.initDeviceInfo(activity);
				ApiParams.apiHost = activity.getString(ResourceUtil.getStringId(activity, "anfan_api_url"));

				// Relies on the HttpUtil ids set just above, and on Constants.initDeviceInfo for the device
				// fields.
				DeviceRegister.register(activity, HttpUtil.productId,
						HttpUtil.retailerId);

				AppConfig.fetchServiceInfo(activity);

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	private void showLoginToast(Activity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(
				ResourceUtil.getLayoutId(activity, "anfan_login_toast"), null);

		TextView nameTv = (TextView) layout.findViewById(ResourceUtil.getViewId(
				activity, "anfan_login_toast_nametv"));

		nameTv.setText(userInfo.uid + ",欢迎回来");

		CustomToast.show(activity, layout);
	}

	/**
	 * 支付接口
	 * 
	 * @param activity
	 * @param orderInfo
	 * @param notifyUrl
	 * @param payCallback
	 */
	public void anFanPay(Activity activity, OrderInfo orderInfo,
			String notifyUrl, PayCallback payCallback) {
		// Replaces any earlier pay callback, so only the latest one is kept.
		setPayCallback(payCallback);
		Intent intent = new Intent(activity, AFPayType.class);
		intent.putExtra("orderInfo", orderInfo);
		intent.putExtra("notifyUrl", notifyUrl);
		activity.startActivity(intent);
	}

	/**
	 * 登陆接口
	 * 
	 * @param activity
	 * @param loginCallback
	 */
	public void anfanLogin(final Activity activity, LoginCallback loginCallback) {
		// As with pay, only the most recent login callback is kept.
		setLoginCallback(loginCallback);
		Intent intent = new Intent(activity, AFLogin.class);
		activity.startActivity(intent);

	}

	/**
	 * 福利中心接口
	 * 
	 * @param activity
	 */
	public void anfanViewUserInfo(Activity activity) {
		// 打开福利中心
		Intent intent = new Intent(activity, AFWelfare.class);
		activity.startActivity(intent);
	}

	public static int getAccountlimit() {
		return accountLimit;
	}

	public static void setAccountlimit(int accountlimit) {
		accountLimit = accountlimit;
	}

	public void gameLogout(Activity activity, LogoutCallback logoutCallback) {
		setLogoutCallback(logoutCallback);
		// Hides the floating ball and clears SDK windows before notifying, and a null callback is
		// allowed.
		FloatBallManager.getInstance().hide(activity);
		BaseActivity.clearWindows();
		if (this.logoutCallback != null)
			this.logoutCallback.onLogout();

	}
	
	 public void removeFloatball(Activity activity)
	 {
	 // Only hides the ball. isAdd stays true, so addFloatBall will not show it again.
	 FloatBallManager.getInstance().hide(activity);
	 }

	/**
	 * 注销接口
	 * 
	 * @param activity
	 * @param logoutCallback
	 */
	public void anfanLogout(final Activity activity,
			LogoutCallback logoutCallback) {
		// Returns silently for a missing or finishing activity, so no dialog is built on it.
		if (null == activity || activity.isFinishing())
			return;

		LayoutInflater mLayoutInflater = activity.getLayoutInflater();
		View dialogView = mLayoutInflater.inflate(
				ResourceUtil.getLayoutId(activity, "anfan_dialog_logout"), null);
		 final ImageView ivMain = (ImageView)dialogView.findViewById(ResourceUtil.getViewId(activity, "iv_main"));
		Button btnOK = (Button) dialogView.findViewById(ResourceUtil.getViewId(
				activity, "btn_ok"));
		TextView tvMsg = (TextView) dialogView.findViewById(ResourceUtil
				.getViewId(activity, "tv_msg"));
		 final Button btnOther = (Button)dialogView.findViewById(ResourceUtil.getViewId(activity, "btn_other"));
		ImageView ivClose = (ImageView) dialogView.findViewById(ResourceUtil
				.getViewId(activity, "iv_close"));

		// The dialog is created but not shown here; AdDialogCallback shows it in both its success
		// and failure callbacks.
		AlertDialog mAlertDialog = new AlertDialog.Builder(activity).create();
		// Touches outside the dialog are ignored, but the back key can still cancel it.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setCancelable(true);

		// 事件处理
		LogoutClickListener listener = new LogoutClickListener(this,ivClose,mAlertDialog,btnOK,activity,logoutCallback,btnOther);
		ivClose.setOnClickListener(listener);
		btnOK.setOnClickListener(listener);
		btnOther.setOnClickListener(listener);
		// 请求注销广告
		Map<String, String> params = new HashMap();
		// Depends on init having set cpInfo and its app id.
		params.put("vid", cpInfo.getAppId());
		new HttpRequester().requestWithParams(
				activity, 
				ApiParams.buildUrl("info/logout/url"), 
				new AdDialogCallback(this,btnOther,activity,ivMain,mAlertDialog,dialogView,tvMsg),
				params);
	}

	/**
	 * 上传用户数据
	 * 
	 * @param activity
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色名称
	 * @param roleLevel
	 *            角色等级
	 * @param zoneId
	 *            区服id
	 * @param zoneName
	 *            区服名称
	 */
	public void setRoleData(Activity activity, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		Map<String, String> params = new HashMap<String, String>();
		// Uses the current userInfo, so the ucid belongs to whoever is logged in at call time.
		params.put("ucid", userInfo.getUcid());
		params.put("vid", cpInfo.getAppId());
		params.put("roleId", roleId);
		params.put("roleName", roleName);
		params.put("roleLevel", roleLevel);
		params.put("zoneId", zoneId);
		params.put("zoneName", zoneName);
		// SilentCallback discards the reply.
		new HttpRequester().requestWithParams(activity,
				ApiParams.buildUrl("uc/role/set"), new SilentCallback(this),params);
	}

	/**
	 * 检查游戏升级
	 * 
	 * @param activity
	 */
	public void checkGameUpdate(Activity activity) {

		Map<String, String> params = new HashMap<String, String>();
		try {
			String versionName = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
			params.put("ver", versionName);

			Bundle bundle = activity
					.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData;
			// The update request is sent only when meta-data exists; the ids are read again here
			// rather than taken from HttpUtil.
			if (bundle != null) {
				String productid = String.valueOf(bundle.getInt("productid"));
				String retailer = bundle.get("retailer").toString();
				params.put("pid", productid);
				params.put("rid", retailer);
				new HttpRequester().requestWithParams(activity,
						ApiParams.buildUrl("info/update/game"),
						new UpdateResponseHandler(this, activity), params);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
}
