/*
 * Phone recharge-card payment screen: the user picks a card type from a spinner and a face value
 * from a grid, enters the card number and password, and submits them for the order passed in the
 * "orderInfo" extra. createView must run first. It reads the order, defaults cardType and parValue
 * to the first entries of their arrays, and binds the views. The spinner and grid listeners
 * receive this activity. submitCard signs the fields and posts them to heepay/card with a
 * CardPayCallback.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.crypto.SignUtil2;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ResourceUtil;
import com.zenvono.pay.view.MyGridView;
import com.zenvono.pay.view.SeePWDEditText;

import java.util.HashMap;
import java.util.TreeMap;

public class AFPayByPhoneCard extends BaseActivity {
	
	//页面元素
	Button payButton;
	EditText cardNumField;
	SeePWDEditText cardPwdField;
	Spinner typeSpinner;
	ProgressDialog progressDialog;
	MyGridView amountGrid;
	
	//充值金额数组
	String[] amounts = { "10", "20", "30", "50", "100" };
	
	private CardAmountAdapter gridAdapter;
	int cardIndex;
	int amountIndex;
	String parValue;
	String[] cardTypeNames = { "移动卡", "联通卡", "电信卡" };//显示的卡类型数组
	int cardType;
	/**
	 * Index 0 of this array and of cardTypeNames is the default chosen in createView.
	 */
	int[] cardTypeCodes = { 13, 14, 15 };//卡类型
	private OrderInfo orderInfo;
	private CPInfo cpinfo;
	UserInfo userinfo;
	final String cardPath = "heepay/card";

	/**
	 * CP and user info are read from the SDK when the activity is constructed, so they must
	 * already be set then; submitCard dereferences both.
	 */
	public AFPayByPhoneCard() {
		this.cpinfo = ZenvoNoPaySDK.getCPInfo();
		this.userinfo = ZenvoNoPaySDK.getUserInfo();;
	}

	public void initSpinner() {
		CardTypeAdapter adapter = new CardTypeAdapter(this, this,ResourceUtil.getLayoutId(this, "anfan_pay_spinner_view"),this.cardTypeNames);
		this.typeSpinner.setAdapter(adapter);
		this.typeSpinner.setSelection(0, true);
		this.typeSpinner.setOnItemSelectedListener(new CardTypeSelectListener(this));
	}

	@Override
	protected void onViewClick(View v) {
		if (v == payButton)
			submitCard();
	}

	private void submitCard()
	{
		String code=this.cardNumField.getText().toString().trim();
		String pwd=this.cardPwdField.getText().toString().trim();
		// Both fields must be non-empty after trimming; otherwise only a toast is shown and
		// nothing is sent.
		if(!code.equals("")&&!pwd.equals(""))
		{
			//参数签名
			HashMap<String, String>  m=new HashMap<String, String>();
			m.put("vid", this.cpinfo.getAppId());
			m.put("sn",this.orderInfo.getGenerateOrderId());
			m.put("cardType",this.cardType+"");
			m.put("cardSN", code);
			m.put("cardPwd", pwd);
			m.put("parValue", this.parValue);
			// The TreeMap lists keys in ascending order, so the signed string reads
			// cardPwd=..&cardSN=..&cardType=13&parValue=10&sn=..&vid=.. for the defaults.
			TreeMap<String, String> m2=new TreeMap<String, String>(m);
			StringBuffer b=new StringBuffer();
			for (String s:m2.keySet()) 
			{
				b.append(s+"="+m2.get(s)+"&");
			}
			// Removes the trailing '&' left by the loop. The map always holds six entries here, so
			// the buffer is never empty.
			b.deleteCharAt(b.length()-1);
			m.put("sign", SignUtil2.sign(b.toString(),this.cpinfo.getAppKey()));
			// sign and ucid are added after the string is built, so ucid is sent but is not part
			// of the signed text.
			m.put("ucid", this.userinfo.getUcid());
			
			new HttpRequester().requestWithParams(this, ApiParams.buildUrl(cardPath),
					new CardPayCallback(this), m);
		}
		else
		{
			 showToast("卡号和密码不能为空");
		}
	}

	@Override
	public String getTitleText() {
		return "返回";
	}

	@Override
	public View createView() {
		// The order must arrive as a Parcelable extra; submitCard reads its generated order id.
		this.orderInfo = this.getIntent().getParcelableExtra("orderInfo");
		View v = this.inflateLayout("anfan_pay_phone_card");
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage("加载中...");
		this.cardType = this.cardTypeCodes[0];
		this.parValue = this.amounts[0];
		this.payButton = (Button) this.findViewByName(v, "anfan_recharge_shouji_paybtn");
		this.cardNumField = (EditText) this.findViewByName(v, "anfan_recharge_shouji_num");
		this.cardPwdField = (SeePWDEditText) this.findViewByName(v,"anfan_recharge_shouji_pass");
		this.typeSpinner = (Spinner) this.findViewByName(v, "anfan_recharge_shouji_spinner");
		this.initSpinner();
		this.amountGrid = (MyGridView) this.findViewByName(v, "anfan_recharge_shouji__gv");
		this.gridAdapter = new CardAmountAdapter(this);
		this.amountGrid.setAdapter(this.gridAdapter);
		this.amountGrid.requestFocus();
		this.amountGrid.setOnItemClickListener(new CardAmountClickListener(this));
		this.payButton.setOnClickListener(this);
		return v;
	}
}
