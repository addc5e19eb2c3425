/*
 * Screen for buying F-coins for a chosen account: the user picks a preset amount or types one,
 * chooses a payment type from a three-icon grid, and presses pay. submitAmount validates the input
 * and builds an OrderInfo with a generated order id. It then either opens a manual-recharge web
 * page when selectedPayType is 3, or posts to anfan/order/create with a CreateOrderCallback. The
 * request*Sign methods build signed requests for the wxnow, alipay and unionpay5 sign endpoints.
 * Results return through onActivityResult or PayHandler, and both credit the local balance via
 * updateFmoney only when the paid account is the logged-in user.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.AppConfig;
import com.zenvono.pay.crypto.SignUtil2;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.PayTypeItem;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;
import com.zenvono.pay.view.ClearEditText;
import com.zenvono.pay.view.MyGridView;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class AFPayFmoney extends BaseActivity implements TextWatcher,
		View.OnKeyListener, AdapterView.OnItemClickListener {

	private EditText amountField;
	private ClearEditText uidField;
	private TextView amountLabel;
	/**
	 * Six preset buttons, each tagged with its index into amountValues; selectedAmountIndex tracks
	 * the highlighted one.
	 */
	private Button[] amountButtons;
	private String[] amountValues = { "10", "20", "50", "100", "300", "500" };
	ProgressDialog progressDialog;
	Button payButton;
	private int selectedAmountIndex = 0;
	int selectedPayType;
	private List payTypeItems;
	private PayTypeAdapter payTypeAdapter;
	/**
	 * Stays -1 until a grid item is clicked, and is set back to -1 on a configuration change.
	 */
	private int previousPayType = -1;
	MyGridView payTypeGrid;
	String uid;
	/**
	 * Never changed in this class, so the usef parameter is always sent as 0.00.
	 */
	private double usedFmoney = 0.00;
	OrderInfo orderInfo;

	/**
	 * Built with this activity, so handleMessage takes the F-coin branch rather than
	 * handlePayMessage.
	 */
	PayHandler handler = new PayHandler(this);
	private CPInfo cpInfo;
	UserInfo userInfo;

	public AFPayFmoney() {
		this.cpInfo = ZenvoNoPaySDK.getCPInfo();
		this.userInfo = ZenvoNoPaySDK.getUserInfo();
	}

	@Override
	public String getTitleText() {
		return "充值F币";
	}

	@Override
	public View createView() {
		WechatPayPlugin.getInstance().init(this);
		View v = this.inflateLayout("anfan_buy_fmoney");
		this.uidField = (ClearEditText) this.findViewByName(v, "et_uid");
		this.amountField = (EditText) this.findViewByName(v, "et_amount");
		this.amountLabel = (TextView) this.findViewByName(v, "tv_amount");
		this.payTypeGrid = (MyGridView) this.findViewByName(v, "gv_pay_type");

		this.amountButtons = new Button[6];
		for (int i = 0; i < this.amountButtons.length; i++) {
			this.amountButtons[i] = (Button) this.findViewByName(v, "bt_amount_" + i);
			this.amountButtons[i].setOnClickListener(this);
			this.amountButtons[i].setTag(i);
		}
		// Preset 0 ("10") starts selected, matching the initial field text and label set below.
		this.amountButtons[0].setSelected(true);
		this.uidField.setText(this.userInfo.getUid());
		// The prefix 应付金额: is five characters long, so characters 5 to 7 are the digits "10".
		this.amountLabel.setText(ActivityUtil.highlightText("应付金额:10元", Color.RED, 5, 7));
		// The watcher is attached before setText("10"), so that assignment already runs
		// onTextChanged and rebuilds the label.
		this.amountField.addTextChangedListener(this);
		this.amountField.setText("10");
		this.amountField.setOnKeyListener(this);

		this.payTypeItems = new ArrayList();
		TypedArray imgs = this.getResources().obtainTypedArray(ResourceUtil.getArrayId(getContext(),"anfan_pay_icons"));
		// Only the first three icons of the array become pay types, giving grid positions 0 to 2.
		for (int i = 0; i < 3; i++) {
			PayTypeItem item = new PayTypeItem(imgs.getDrawable(i));
			this.payTypeItems.add(item);
		}
		imgs.recycle();
		this.payTypeAdapter = new PayTypeAdapter(this, this.payTypeItems);
		this.payTypeGrid.setAdapter(this.payTypeAdapter);
		this.payTypeGrid.setOnItemClickListener(this);

		this.payButton = (Button) this.findViewByName(v, "bt_pay");
		this.payButton.setOnClickListener(this);
		this.progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		progressDialog.setCanceledOnTouchOutside(true);

		//微信支付初始化
		WechatPayPlugin.getInstance().init(this);

		return v;
	}

	@Override
	protected void onViewClick(View v) {
		if (v == this.payButton) {
			this.submitAmount();

		} else {
			// A click that is not the pay button is treated as a preset button. getTag must hold
			// its Integer index. The old highlight is cleared, the new one is set, and the amount
			// is copied into the field.
			this.amountButtons[this.selectedAmountIndex].setSelected(false);
			v.setSelected(true);
			this.selectedAmountIndex = (Integer) v.getTag();
			String amount = this.amountValues[this.selectedAmountIndex];
			// Setting the field already fires onTextChanged. The span below then colours the
			// digits again; for example, "100" colours characters 5 to 8.
			this.amountField.setText(amount);
			this.amountLabel.setText("应付金额:" + amount + "元");
			SpannableStringBuilder b = new SpannableStringBuilder(
					this.amountLabel.getText().toString());
			b.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.amountLabel.setText(b);
		}
	}

	private void submitAmount() {
		String quantity = this.amountField.getText().toString().trim();
		this.uid = this.uidField.getText().toString().trim();

		if (TextUtils.isEmpty(this.uid))
			this.showToast("请填写需要充值F币的账户");
		else if (TextUtils.isEmpty(quantity))
			this.showToast("请至少充值1个F币");
		else if (Double.parseDouble(quantity) <= 0)
			this.showToast("请至少充值1个F币");
		else {
			String appName = ActivityUtil.generateOrderId(this.userInfo.getUcid());
			// The pay amount is formatted to two decimals, so "15" becomes "15.00", while the
			// description keeps the raw text, as in "15个F币".
			String amount = new DecimalFormat("0.00").format(Double.parseDouble(quantity));
			this.orderInfo = new OrderInfo(appName, amount, quantity + "个F币",
					"充值F币");
			if (this.selectedPayType == 3) {
				this.openManualRecharge();
			} else {
				createOrder(this.orderInfo);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		LogUtil.i(getLogTag(), "1:" + text);
		LogUtil.i(getLogTag(), "2:" + text.length());

	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Runs on every edit and highlights exactly the current text; for example, "25" colours
		// characters 5 to 7.
		this.amountLabel.setText(ActivityUtil.highlightText("应付金额:" + text + "元", Color.RED, 5,5 + text.length()));
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// When the field is cleared, the label falls back to 0 and highlights the single character
		// at 5.
		if (TextUtils.isEmpty(editable))
			this.amountLabel.setText(ActivityUtil.highlightText("应付金额:0元", Color.RED, 5, 6));
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id) {
		// The old cell is found by child index through getChildAt and reset, then the clicked cell
		// gets the selected background.
		this.previousPayType = this.selectedPayType;
		parent.getChildAt(this.previousPayType).setBackgroundResource(ResourceUtil.getDrawableId(this,"af_paytype_normal_bg"));
		v.setBackgroundResource(ResourceUtil.getDrawableId(this, "af_paytype_sel"));
		this.selectedPayType = pos;
	}

	private void createOrder(OrderInfo orderInfo) {
		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("anfan/order/create"),
				new CreateOrderCallback(this), ApiParams.createOrderParams(
						orderInfo, this.uid, this.cpInfo));
	}

	//微信充值签名请求
	final void requestWxSign(String appName) {
		// Signs vid, sn, ucid, usef and uid as key=value pairs joined by '&' in ascending key
		// order (sn, ucid, uid, usef, vid), then adds sign and posts to wxnow/sign. The appName
		// argument is sent as ucid.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("vid", this.cpInfo.getAppId());
		m.put("sn", this.orderInfo.getGenerateOrderId());
		m.put("ucid", appName);
		m.put("usef", new DecimalFormat("0.00").format(this.usedFmoney));
		m.put("uid", this.uid);
		TreeMap<String, String> m2 = new TreeMap<String, String>(m);
		StringBuilder b = new StringBuilder();
		Set<String> s = m2.keySet();
		for (String key : s) {
			b.append(key + "=" + m2.get(key) + "&");
		}
		b.deleteCharAt(b.length() - 1);
		m.put("sign", SignUtil2.sign(b.toString(), this.cpInfo.getAppKey()));

		new HttpRequester().requestWithParams(this,
				ApiParams.buildUrl("wxnow/sign"), new WxSignCallback(this),
				m);
	}

	private void openManualRecharge() {
		Intent intent = new Intent();
		intent.putExtra("url", AppConfig.getPayByRengongUrl());
		intent.putExtra("title", "人工充值");
		intent.setClass(this, WebActivity.class);
		startActivity(intent);
	}

	//支付宝充值签名请求
	final void requestAlipaySign(String appName) {
		// Unlike the WeChat request, only sn, uid and vid are signed; usef and ucid are added
		// after the signature is computed.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("vid", this.cpInfo.getAppId());
		m.put("sn", this.orderInfo.getGenerateOrderId());
		m.put("uid", this.uid);
		TreeMap<String, String> m2 = new TreeMap<String, String>(m);
		StringBuilder b = new StringBuilder();
		Set<String> s = m2.keySet();
		for (String key : s) {
			b.append(key + "=" + m2.get(key) + "&");
		}
		b.deleteCharAt(b.length() - 1);
		m.put("sign", SignUtil2.sign(b.toString(), this.cpInfo.getAppKey()));
		m.put("usef", new DecimalFormat("0.00").format(this.usedFmoney));
		m.put("ucid", appName);

		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("alipay/sign"),
				new AlipaySignCallback(this), m);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i(getLogTag(), "请求码:" + requestCode);
		LogUtil.i(getLogTag(), "响应码:" + resultCode);
		// The pay button is made clickable again on every return, whatever the outcome.
		this.payButton.setClickable(true);

		// Request code 10 carries a pay_result string, and request code 0 carries respCode,
		// errorCode and respMsg. In both branches a success sets result 20 and credits the balance
		// only when uid is the logged-in user's; any success then finishes the screen.
		if (requestCode == 10) {
			if (null != data) {
				// 返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
				String str = data.getExtras().getString("pay_result");
				if (str != null) {
					if (str.equalsIgnoreCase("success")) {
						if (this.uid.equals(this.userInfo.getUid())) {
							this.updateFmoney();
							this.setResult(20);
						}
						this.showToast("充值成功");
						this.finish();
					} else if (str.equalsIgnoreCase("fail")) {
						this.showToast("充值失败");
					} else if (str.equalsIgnoreCase("cancel")) {
						this.showToast("充值取消");
					}
				}
			}
		} else if (requestCode == 0) {
			if (null != data) {
				String respCode = data.getExtras().getString("respCode");
				String errorCode = data.getExtras().getString("errorCode");
				String respMsg = data.getExtras().getString("respMsg");
				StringBuilder sb = new StringBuilder();

				if (respCode.equals("00")) {
					sb.append("支付成功");
					if (this.uid.equals(this.userInfo.getUid())) {
						this.updateFmoney();
						this.setResult(20);
					}
					this.finish();
				} else if (respCode.equals("02")) {
					sb.append("支付取消");
				} else if (respCode.equals("01")) {
					sb.append("支付失败,").append("错误码:" + errorCode).append("原因:"+respMsg);
				} else if (respCode.equals("03")) {
					sb.append("未知错误,").append("错误码:" + errorCode).append("原因:"+respMsg);
				}
				this.showToast(sb.toString());
			}
		}
	}

	/**
	 * Adds the order's pay amount to the cached balance and stores the sum with one decimal; for
	 * example, "12.5" plus "10.00" gives "22.5".
	 */
	final void updateFmoney() {
		double balance = Double.parseDouble(this.userInfo.getFmoney());
		double paidAmount = Double.parseDouble(this.orderInfo.getPayAmount());
		double totalFbi = balance + paidAmount;
		String money = new DecimalFormat("0.0").format(totalFbi);
		this.userInfo.setFmoney(money);
	}

	//银联充值请求签名
	final void requestUnionpaySign(String ucid) {
		// Uses the same signing rule as requestAlipaySign: sn, uid and vid are signed, and usef
		// and ucid are appended afterwards. The request is posted to unionpay5/sign.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("vid", this.cpInfo.getAppId());
		m.put("sn", this.orderInfo.getGenerateOrderId());
		m.put("uid", this.uid);
		TreeMap<String, String> m2 = new TreeMap<String, String>(m);
		StringBuilder b = new StringBuilder();
		Set<String> s = m2.keySet();
		for (String key : s) {
			b.append(key + "=" + m2.get(key) + "&");
		}
		b.deleteCharAt(b.length() - 1);
		m.put("sign", SignUtil2.sign(b.toString(), this.cpInfo.getAppKey()));
		m.put("usef", new DecimalFormat("0.00").format(this.usedFmoney));
		m.put("ucid", ucid);

		new HttpRequester().requestWithParams(this,
				ApiParams.buildUrl("unionpay5/sign"),
				new UnionpaySignCallback(this), m);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Typing a digit deselects the preset amount button.
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && event.getAction() == KeyEvent.ACTION_UP)
			this.amountButtons[this.selectedAmountIndex].setSelected(false);
		// Returning false lets the key event continue to the EditText, so typing still works.
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Sets the pay-type selection back to position 0 when the configuration changes.
		this.previousPayType = -1;
		this.selectedPayType = 0;
	}
}
