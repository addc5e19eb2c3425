/*
 * Receives WeChat SDK callbacks for login authorization, message sharing and payment, and turns
 * each result into a toast, an event-bus post or a reward request. Both onCreate and onNewIntent
 * pass the current intent to the static wxApi, which calls back onReq or onResp on this activity.
 * onResp first tells auth and share results apart by response class, then checks the response type
 * for payment in a separate step, so every response goes through both checks. wxApi is static and
 * is replaced on each onCreate, and onDestroy unregisters whichever instance it holds.
 */
package com.valnetec.coco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.core.CocoCoreApplication;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.ActivityManager2;
import unnamed.Analytics;
import unnamed.EventManager;
import unnamed.Logger2;
import unnamed.OnlineAwardInfo;
import unnamed.PaymentResultEvent;
import unnamed.RewardResultCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.WxAuthTokenEvent;

/**
 * 微信授权、分享和支付的回调入口
 */
public class WXAuthBaseActvity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXAuthBaseActvity";
	/**
	 * Shared by all instances and assigned in onCreate just before handleWxIntent, which uses it
	 * without a null check, so handleWxIntent must not run before onCreate.
	 */
	private static IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.debug(TAG, "WXAuthBaseActvity onCreate");
		wxApi = WXAPIFactory.createWXAPI(CocoCoreApplication.getAppContext(),
				getString(R.string.wechat_key));
		// Registered with the same key resource used to create the API object.
		wxApi.registerApp(getString(R.string.wechat_key));
		handleWxIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wxApi != null) {
			wxApi.unregisterApp();
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Logger2.debug(TAG, "WXAuthBaseActvity收到onNewIntent");
		super.onNewIntent(intent);
		// Replacing the stored intent means later getIntent calls see this newest intent rather
		// than the one that first launched the activity.
		setIntent(intent);
		handleWxIntent(intent);
	}
	
	private void handleWxIntent(Intent intent){
		Logger2.debug(TAG, "WXAuthBaseActvity收到intent");
		// The SDK parses the intent and, when it carries one of its messages, calls onReq or
		// onResp on this handler.
		wxApi.handleIntent(intent, this);
	}

	@Override
	// 微信发送请求到第三方应用时，会回调到该方法
	public void onReq(BaseReq req) {
		Logger2.debug(TAG, "WXAuthBaseActvity收到onReq:" + req);
	}

	@Override
	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	public void onResp(BaseResp resp) {
		Logger2.debug(TAG, "WXAuthBaseActvity收到onResp:" + resp);
		// The loading indicator is dismissed for every response, including those that match no
		// branch below.
		ToastDialogUtil.dismissLoading();
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp newResp = (SendAuth.Resp) resp;
			int errCode = resp.errCode;
			String code = newResp.code;
			Logger2.debug(TAG, "WXAuthBaseActvity收到onResp,errCode:" + resp.errCode);
			// Codes other than these three cases reach no case, so they show no toast and post no
			// event.
			switch (errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
				ToastDialogUtil.showToast("已拒绝授权");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消授权
				ToastDialogUtil.showToast("已取消授权");
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The authorization code is wrapped with status 0 and posted under the account
				// event key for whichever subscriber listens on it.
				EventManager.getInstance().post(
						"com.valnetec.core.manager.event.AccountEvent.TYPE_ON_WX_AUTH_TOKEN",
						new WxAuthTokenEvent(0,
										code));// 向service发送用户授权成功
				break;
			}
		} else if (resp instanceof SendMessageToWX.Resp) {
			SendMessageToWX.Resp newResp = (SendMessageToWX.Resp) resp;
			// Only errCode 0 is acted on; failed or cancelled shares produce nothing.
			if (newResp.errCode == 0) {

				ToastDialogUtil.showToast("分享成功");
				OnlineAwardInfo awardInfo = ServiceLocator2
						.get(ActivityManager2.class).getRedPacket();
				// An award id of 0 counts as no pending red packet, so such a share only shows the
				// toast.
				if (awardInfo != null && awardInfo.getAwardId() != 0) {
					ServiceLocator2.get(ActivityManager2.class).requestConfirmShared(
							ServiceLocator2.get(UserManager.class).getUid(),
							awardInfo.getAwardId(),
							new RewardResultCallback(this, this, awardInfo));
				}
			}
		}
		/**
		 * 支付返回
		 */
		Logger2.debug(TAG, "WXAuthBaseActvity收到onResp.getType:" + resp.getType());
		// This runs for every response, auth and share included, but matches only the payment
		// type.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			 Logger2.debug(TAG, "支付结果:" + resp.errCode + ",支付结果消息:" + resp.errStr);
			 // SDK codes map to PaymentResultEvent statuses: 0 gives 0, -1 gives -3 and -2 gives
			 // -1; any other code posts nothing, and analytics are recorded only on success.
			 if (resp.errCode == 0) {// success
				 Analytics.onEvent(CocoCoreApplication.getAppContext(), "PAY_SUCCEED");
				 EventManager.getInstance().post(
						 "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(0, null));

			 } else if (resp.errCode == -1) {// error
				 EventManager.getInstance().post(
						 "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(-3, null));

			 } else if (resp.errCode == -2) {// cancel

				 EventManager.getInstance().post(
						 "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(-1, null));
			 }
		}
	}
}
