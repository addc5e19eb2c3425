/*
 * Shows the pay screen for one order and creates that order on the server as soon as the view is
 * built. The pay button then sends the user down the channel chosen in the grid. The online
 * channels sign a parameter map and post it to a sign endpoint, each with its own callback. The
 * card channels open a separate screen instead. Results come back through onActivityResult or
 * those callbacks and are passed to the SDK's PayCallback by the notify methods. Card payments are
 * confirmed by pollOrderStatus, which starts a QueryTimerTask that reports back through
 * PayHandler.
 */
package com.zenvono.pay.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.AppConfig;
import com.zenvono.pay.crypto.SignUtil2;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.inter.PayCallback;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;
import com.zenvono.pay.view.MyGridView;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class AFPayType extends BaseActivity implements AdapterView.OnItemClickListener {
	static final String TAG = AFPayType.class.getSimpleName();

	/**
	 * The game-card and phone-card screens both use this code, so onActivityResult handles both in
	 * one branch.
	 */
	private static int REQUEST_CARD_PAY = 100; // 卡类支付
	static int REQUEST_RECHARGE_PAY = 200;

	MyGridView payTypeGrid;
	ProgressDialog loadingDialog;
	PayTypeAdapter payTypeAdapter;
	RelativeLayout rootLayout;
	CheckBox balanceCheckBox;
	OrderInfo orderInfo;

	private TextView goodsNameView;
	private TextView amountView;
	private String notifyUrl;

	TypedArray payIcons;
	LinearLayout balanceLayout;
	List payTypes;
	TextView payHintView;
	Button payButton;
	Timer queryTimer;
	TimerTask queryTask;
	TextView balanceView;
	TextView payAmountView;

	/**
	 * Receives the messages that QueryTimerTask posts from the timer thread, one message per
	 * polled order.
	 */
	PayHandler handler = new PayHandler(this);

	double balanceLimit = 0D;
	/**
	 * Sent as the usef parameter with two decimals, so 3.5 becomes "3.50".
	 */
	double deductAmount = 0;
	/**
	 * Subtracted from the locally stored balance by updateBalance after a payment succeeds.
	 */
	double cutAmount = 0;

	double totalDeduct = 0;
	int queryCount = 0;

	/**
	 * Starts at -1, so the pay button goes to a channel; only an exact 0 opens the
	 * balance-deduction dialog instead.
	 */
	double remainAmount = -1;

	PayCallback payCallback = ZenvoNoPaySDK.getInstance().getPayCallback();
	UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();
	CPInfo cpInfo = ZenvoNoPaySDK.getCPInfo();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i(getLogTag(), "请求码:" + requestCode);
		LogUtil.i(getLogTag(), "响应码:" + resultCode);
		// Re-enabled for every returned result, whatever the request code, so the user can press
		// pay again.
		payButton.setClickable(true);
		/** 卡类支付返回 */
		if (requestCode == REQUEST_CARD_PAY) {
			// A card screen that returns 100 starts status polling for the order, and then this
			// screen closes.
			if (resultCode == 100) {
				pollOrderStatus(this, orderInfo);
				finish();
			}
		} else if (requestCode == REQUEST_RECHARGE_PAY) {
			// 充值支付
			if (resultCode == 200) {
				finish();
			}
		} else if (requestCode == 0) {
			// A null result Intent is ignored. Any respCode other than the four listed leaves the
			// toast text empty.
			if (data != null) {
				Bundle bundle = data.getExtras();
				/**
				 * respCode===00:支付成功 respCode===02;支付取消
				 * respCode===01:支付失败
				 * respCode===03:支付未知结果 errorCode==错误码
				 */
				String respCode = bundle.getString("respCode");
				String errorCode = bundle.getString("errorCode");
				String respMsg = bundle.getString("respMsg");
				StringBuilder strBuilder = new StringBuilder();
				// On success the balance is updated before finishing, and the success callback
				// gets the generated order id.
				if (respCode.equals("00")) {
					strBuilder.append("支付成功");
					updateBalance();
					finish();
					notifyPaySuccess();
				} else if (respCode.equals("02")) {
					strBuilder.append("支付取消");
				} else if (respCode.equals("01")) {
					strBuilder.append("支付失败,").append("错误码:").append(errorCode).append("原因:" + respMsg);
					// The failure callback receives the order id, not the error text built above.
					notifyPayFailure(orderInfo.getOrderId());
				} else if (respCode.equals("03")) {
					strBuilder.append("未知错误,").append("错误码:").append(errorCode).append("原因:" + respMsg);
					notifyPayFailure(orderInfo.getOrderId());
				}
				showToast(strBuilder.toString());
			}
		} else if (requestCode == 10) {
			// unipay_pay_result
			if (data == null) {
				return;
			}
			// A missing pay_result leaves the screen open with no toast and no callback.
			String payResult = data.getExtras().getString("pay_result");
			if (payResult != null) {
				LogUtil.i(getLogTag(), "银联:" + payResult);
				if (payResult.equalsIgnoreCase("success")) {
					// 银联支付成功，更新用户余额
					updateBalance();
					showToast("支付成功");
					finish();
					notifyPaySuccess();
				} else if (payResult.equalsIgnoreCase("fail")) {
					showToast("支付失败");
					notifyPayFailure(orderInfo.getOrderId());
				} else if (payResult.equalsIgnoreCase("cancel")) {
					showToast("支付取消");
					notifyPayCancel();
				}
			}

		}

	}

	void notifyPayFailure(String errorMsg) {
		if (payCallback != null) {
			payCallback.onPayFailure(errorMsg);
		}
	}

	@Override
	protected void onViewClick(View v) {
		// The tag compared below is a pay type name, stored by onItemClick or
		// onConfigurationChanged. A null or unknown tag does nothing.
		if (v == payButton) {
			// 如果剩余要支付的钱为0
			if (remainAmount == 0) {
				showDeductDialog();
			} else {
				// 获取点击项的支付类型的tag
				String tag = (String) payButton.getTag();

				if ("微信".equals(tag)) {
					startWechatPay();
				} else if ("支付宝".equals(tag)) {
					payByAlipay();
				} else if ("银联".equals(tag)) {
					payByUnionPay();
				} else if ("手机充值卡".equals(tag)) {
					payByPhoneCard();
				} else if ("游戏点卡".equals(tag)) {
					payByGameCard();
				} else if ("Mo9".equals(tag)) {
					payByMo9();
				}
			}
		}
	}

	private void startWechatPay() {
		// Every parameter here, usef and ucid included, goes into the signed string. This differs
		// from the Alipay and UnionPay requests. sign is added afterwards, so it is never part of
		// what is signed.
		Map<String, String> params = new HashMap<String, String>();
		params.put("vid", cpInfo.getAppId());
		params.put("sn", orderInfo.getGenerateOrderId());
		params.put("ucid", userInfo.getUcid());
		params.put("usef", new DecimalFormat("0.00").format(deductAmount));
		params.put("uid", userInfo.getUid());

		// The TreeMap orders the keys alphabetically, and the loop joins them as key=value pairs
		// with '&', then drops the trailing '&'. For example, sn=A, ucid=B, uid=C, usef=1.00 and
		// vid=D give "sn=A&ucid=B&uid=C&usef=1.00&vid=D".
		Map<String, String> sotedParams = new TreeMap<String, String>(params);
		StringBuilder sBuilder = new StringBuilder();

		Set<String> keySet = sotedParams.keySet();
		for (String key : keySet) {
			String value = sotedParams.get(key);
			sBuilder.append(key + "=" + value + "&");
		}
		sBuilder.deleteCharAt(sBuilder.length() - 1);

		String by = SignUtil2.sign(sBuilder.toString(), cpInfo.getAppKey());
		params.put("sign", by);
		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("wxnow/sign"), new WechatSignCallback(this),
				params);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void createOrder() {
		// Skips the order/create request without any message when either the CP info or the
		// Intent's order is missing.
		if(cpInfo==null){
			return;
		}
		if(orderInfo==null){
			return;
		}
		HttpRequester httpRequester = new HttpRequester();
		httpRequester.requestWithParams(this, ApiParams.buildUrl("order/create"), new OrderCreateCallback(this),
				ApiParams.payParams(this.orderInfo, notifyUrl,userInfo,cpInfo));
	}

	public void showDeductDialog() {
		// Confirm goes to PayConfirmClickListener and cancel goes to BalanceCancelListener.
		// Tapping outside or pressing Back also dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("本次支付将从您的账户F币余额中扣除").setCancelable(true)
				.setPositiveButton("确认", new PayConfirmClickListener(this))
				.setNegativeButton("取消", new BalanceCancelListener(this));
		builder.create().show();
	}

	/** 更新本地F币的余额 */
	final void updateBalance() {
		// Parses the stored balance string, subtracts cutAmount and stores the result with one
		// decimal: "20.0" minus 5.5 gives "14.5". A non-numeric balance makes parseDouble throw.
		double oldBalance = Double.parseDouble(userInfo.getFmoney());
		double newBalance = oldBalance - cutAmount;
		LogUtil.i(getLogTag(), "余额:" + userInfo.getFmoney());
		LogUtil.i(getLogTag(), "被剪掉的金额:" + cutAmount);
		userInfo.setFmoney(new DecimalFormat("0.0").format(newBalance));
	}

	@Override
	public String getTitleText() {
		return "支付订单";
	}

	@Override
	public View createView() {
		// 初始化支付控件
		WechatPayPlugin.getInstance().init(this);
		Intent intent = getIntent();
		payTypes = new ArrayList();
		// The Intent must carry an orderInfo, because its goods name and amount are shown right
		// away.
		orderInfo = (OrderInfo) intent.getParcelableExtra("orderInfo");
		notifyUrl = intent.getStringExtra("notifyUrl");
		rootLayout = (RelativeLayout) inflateLayout("anfan_pay_type");
		goodsNameView = (TextView) findViewByName(rootLayout, "tv_goods_name");
		amountView = (TextView) findViewByName(rootLayout, "tv_amount");
		balanceLayout = (LinearLayout) findViewByName(rootLayout, "ll_balance");
		balanceView = (TextView) findViewByName(balanceLayout, "tv_balance");
		balanceCheckBox = (CheckBox) findViewByName(balanceLayout, "cb_amount");
		payAmountView = (TextView) findViewByName(rootLayout, "tv_pay_amount");
		payButton = (Button) findViewByName(rootLayout, "bt_pay");
		payHintView = (TextView) findViewByName(rootLayout, "tv_pay_hint");
		// 填充客服电话
		payHintView.setText(String.format(getStringByName("anfan_pay_hint"), AppConfig.getServicePhone()));

		goodsNameView.setText(orderInfo.getGoodsName());
		amountView.setText(orderInfo.getPayAmount() + "元");

		payTypeGrid = (MyGridView) findViewByName(rootLayout, "gv_pay_type");

		// init payIcons array
		payIcons = getResources().obtainTypedArray(ResourceUtil.getArrayId(getContext(), "anfan_pay_icons"));

		payTypeAdapter = new PayTypeAdapter(this, payTypes);
		payTypeGrid.setAdapter(payTypeAdapter);
		payTypeGrid.setOnItemClickListener(this);
		payButton.setOnClickListener(this);

		// The balance option starts unchecked every time the view is built.
		balanceCheckBox.setChecked(false);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("提交中...");
		loadingDialog.setCanceledOnTouchOutside(true);

		// 调用微信
		WechatPayPlugin.getInstance().init(this);
		// 网络请求创建订单
		createOrder();

		return rootLayout;
	}

	/** 交易成功 */
	final void notifyPaySuccess() {
		// Reports the generated order id, while the failure paths report getOrderId().
		if (payCallback != null) {
			payCallback.onPaySuccess(orderInfo.getGenerateOrderId());
		}
	}

	/** 用户取消支付 */
	protected void notifyPayCancel() {
		if (payCallback != null) {
			payCallback.onPayCancel();
		}
	}

	/**
	 * 查询订单的支付状态
	 */
	void pollOrderStatus(Context ctx, OrderInfo orderInfo) { // 打包查询支付结果的参数
		final Map<String, String> reqParams = new HashMap<String, String>();
		// ucid is added after signing, so only sn, uid and vid are signed, joined in that sorted
		// order.
		reqParams.put("sn", orderInfo.getGenerateOrderId());
		reqParams.put("uid", userInfo.getUid());
		reqParams.put("vid", cpInfo.getAppId());
		/* 验签用 */
		Map<String, String> mapParams = new TreeMap<String, String>(reqParams);
		Set<String> set = mapParams.keySet();
		StringBuffer buf = new StringBuffer();
		for (String key : set) {
			String value = mapParams.get(key);
			buf.append(key + "=" + value + "&");
		}
		buf.deleteCharAt(buf.length() - 1);
		String md5Sign = SignUtil2.sign(buf.toString(), cpInfo.getAppKey());
		reqParams.put("sign", md5Sign);
		reqParams.put("ucid", userInfo.getUcid());
		// Appends to the SDK-wide static list; QueryTimerTask queries every entry in it on each
		// run.
		ZenvoNoPaySDK.list.add(reqParams);
		if (queryTimer == null) {
			queryTimer = new Timer();
		}
		if (queryTask == null) {
			queryTask = new QueryTimerTask(this);
		}
		try {
			// Runs at once and then every 10 seconds. A second call reuses the same task, which
			// Timer rejects with an IllegalStateException that the catch absorbs. Later calls
			// therefore only add entries to the list, and the first schedule keeps polling them.
			queryTimer.schedule(queryTask, 0, 10000);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Position of the highlighted grid item, 0 at start. prePos holds the position that was
	 * highlighted before the latest click.
	 */
	int mClickedPos = 0;
	private int prePos = -1;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 改变背景
		prePos = mClickedPos;
		LogUtil.i(getLogTag(), "mPrePos::" + prePos);
		// 上次选中项恢复普通背景
		parent.getChildAt(prePos).setBackgroundResource(ResourceUtil.getDrawableId(this, "af_paytype_normal_bg"));
		view.setBackgroundResource(ResourceUtil.getDrawableId(this, "af_paytype_sel"));
		mClickedPos = position;

		// 获取控件对应的类型
		String curType = payTypeAdapter.getPayType(position).getName();
		LogUtil.i(getLogTag(), "curType:" + curType);
		payButton.setTag(curType);

		LogUtil.i(getLogTag(), "mClickedPos::" + mClickedPos);

		// Clicking position 5 unchecks the balance box if it was checked.
		if (mClickedPos == 5) {
			if (balanceCheckBox.isChecked()) {
				LogUtil.i(getLogTag(), "取消选中");
				balanceCheckBox.setChecked(false);
			}
		}
	}

	private void payByAlipay() {
		// sign covers only vid, sn and uid; usef and ucid are added after signing.
		Map<String, String> map = new HashMap<String, String>();
		map.put("vid", cpInfo.getAppId());
		map.put("sn", orderInfo.getGenerateOrderId());
		map.put("uid", userInfo.getUid());

		Map<String, String> sotedParams = new TreeMap<String, String>(map);
		StringBuilder sBuilder = new StringBuilder();

		Set<String> keySet = sotedParams.keySet();
		for (String key : keySet) {
			String value = sotedParams.get(key);
			sBuilder.append(key + "=" + value + "&");
		}
		sBuilder.deleteCharAt(sBuilder.length() - 1);
		String by = SignUtil2.sign(sBuilder.toString(), cpInfo.getAppKey());
		map.put("sign", by);

		DecimalFormat df = new DecimalFormat("0.00");
		map.put("usef", df.format(deductAmount));
		map.put("ucid", userInfo.getUcid());

		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("alipay/sign"), new AlipayRequestCallback(this),
				map);
	}

	private void payByUnionPay() {
		// Signed the same way as payByAlipay, but posts to unionpay5/sign.
		Map<String, String> map = new HashMap<String, String>();
		map.put("vid", cpInfo.getAppId());
		map.put("sn", orderInfo.getGenerateOrderId());
		map.put("uid", userInfo.getUid());

		Map<String, String> sotedParams = new TreeMap<String, String>(map);
		StringBuilder sBuilder = new StringBuilder();

		Set<String> keySet = sotedParams.keySet();
		for (String key : keySet) {
			String value = sotedParams.get(key);
			sBuilder.append(key + "=" + value + "&");
		}
		sBuilder.deleteCharAt(sBuilder.length() - 1);
		String by = SignUtil2.sign(sBuilder.toString(), cpInfo.getAppKey());
		map.put("sign", by);

		DecimalFormat df = new DecimalFormat("0.00");
		map.put("usef", df.format(deductAmount));
		map.put("ucid", userInfo.getUcid());

		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("unionpay5/sign"),
				new UnionPayRequestCallback(this), map);
	}

	private void payByGameCard() {
		// Opens the game-card screen with the order. If that screen returns 100, onActivityResult
		// starts polling.
		Intent intent = new Intent(this, AFPayByGameCard.class);
		intent.putExtra("orderInfo", orderInfo);
		startActivityForResult(intent, REQUEST_CARD_PAY);
	}

	private void payByPhoneCard() {
		Intent intent = new Intent(this, AFPayByPhoneCard.class);
		intent.putExtra("orderInfo", orderInfo);
		startActivityForResult(intent, REQUEST_CARD_PAY);
	}

	private void payByMo9() {
		// Here usef is signed together with vid, sn and uid, while ucid is added after the sign.
		Map<String, String> map = new HashMap<String, String>();
		map.put("vid", cpInfo.getAppId());
		map.put("sn", orderInfo.getGenerateOrderId());
		map.put("uid", userInfo.getUid());
		DecimalFormat df = new DecimalFormat("0.00");
		map.put("usef", df.format(deductAmount));

		Map<String, String> sotedParams = new TreeMap<String, String>(map);
		StringBuilder sBuilder = new StringBuilder();
		Set<String> keySet = sotedParams.keySet();
		for (String key : keySet) {
			String value = sotedParams.get(key);
			sBuilder.append(key + "=" + value + "&");
		}
		sBuilder.deleteCharAt(sBuilder.length() - 1);
		String by = SignUtil2.sign(sBuilder.toString(), cpInfo.getAppKey());
		map.put("sign", by);
		map.put("ucid", userInfo.getUcid());

		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("mo9/sign"), new SignRequestCallback(this), map);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.i(getLogTag(), "---------------");
		// Resets the selection to the first grid item. When the adapter has items, the pay button
		// is retagged with that item's name, so a press pays with it.
		mClickedPos = 0;
		prePos = -1;
		int count = payTypeAdapter.getCount();
		if (count > 0) {
			payButton.setTag(payTypeAdapter.getPayType(mClickedPos).getName());
		}
	}

	@Override
	public void onBackPressed() {
		// After the default Back handling, a cancel is reported to any registered callback.
		super.onBackPressed();
		notifyPayCancel();
	}
}
