/*
 * Shows a recharge order for confirmation and pays it through WeChat or Alipay. onCreate reads the
 * launch extras once: diamond count, bonus, price, promotion id and an optional proxy order id. It
 * then fills in the user's avatar, name and balance, and wires the confirm and refresh buttons to
 * helper listeners. Last, it creates the WeChat API and subscribes two listeners to payment result
 * events. The static accessors let helper classes read this screen's order state and set orderId.
 * Both order paths attach the promotion when one is set and pass the proxy order id. An Alipay
 * status is turned into a posted app-result event that this same screen listens for.
 */
package com.valnetec.coco.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountApi;
import unnamed.AccountInfo;
import unnamed.AlipayResult;
import unnamed.Analytics;
import unnamed.CheckOrderClickListener;
import unnamed.CloseRechargeClickListener;
import unnamed.ConfirmDialog;
import unnamed.ConfirmRechargeClickListener;
import unnamed.CreateAlipayOrderCallback;
import unnamed.CreateWechatOrderCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.NetworkConfig;
import unnamed.PayServiceResultListener;
import unnamed.PaymentResultEvent;
import unnamed.RechargeConfirmHandler;
import unnamed.RechargePayResultListener;
import unnamed.RefreshButtonClickListener;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

/**
 * 充值订单确认界面
 */
public class RechargeConfirmActivity extends BaseActivity {

    /**
     * Holds -1 when the extra is absent. It is copied into currentDiamond, which the WeChat path
     * and getDiamond use.
     */
    private int diamond;
    /**
     * Shown with two decimals, so 6.0 renders as "6.00"; -1 when the extra is missing.
     */
    private double rmb;
    /**
     * A null, empty or "0" id means no promotion is sent with the order.
     */
    private String promotionId;
    /**
     * 实际获赠数量
     */
    private int diamondPlus;

    /**
     * Null until setOrderId is called; it appears in log lines and getOrderIdFor returns it.
     */
    private String orderId;
    /**
     * Null when launched through the five-argument start; forwarded unchanged to createOrder on
     * both payment paths.
     */
    private String proxyOrderId;

    private ImageView iconView;
    private TextView nameView;
    private TextView diamondBalanceView;
    private TextView diamondView;
    private TextView plusView;
    private TextView plusContainer;
    private TextView rmbView;
    private View confirmButton;
    private View refreshButton;

    /**
     * Created and registered in initPayment, unregistered in onDestroy.
     */
    private IWXAPI wxApi;
    private RechargeConfirmHandler wxCallback;

    /**
     * Amount the WeChat order is created for; it equals diamond once onCreate has read the extras.
     */
    private int currentDiamond;

    /**
     * Kept in fields so the same objects are later unregistered; each one listens on a different
     * result event key.
     */
    private EventListener<PaymentResultEvent> payAppResultListener = new RechargePayResultListener(this);
    private EventListener<PaymentResultEvent> paymentResultListener = new PayServiceResultListener(this);

    // Static accessors used by the helper listener, callback and handler classes
    public static IWXAPI getWxApi(RechargeConfirmActivity activity) {
        return activity.wxApi;
    }

    public static RechargeConfirmHandler getWxCallback(RechargeConfirmActivity activity) {
        return activity.wxCallback;
    }

    public static void setOrderId(RechargeConfirmActivity activity, String orderId) {
        activity.orderId = orderId;
    }

    public static String getOrderIdFor(RechargeConfirmActivity activity) {
        return activity.orderId;
    }

    public static String getProxyOrderId(RechargeConfirmActivity activity) {
        return activity.proxyOrderId;
    }

    public static int getDiamond(RechargeConfirmActivity activity) {
        return activity.currentDiamond;
    }

    /** True while the screen still waits for the paid order (its loading indicator is up). */
    public static boolean isPayingAllowed(RechargeConfirmActivity activity) {
        // Returns false once the activity is destroyed, even while the loading flag is still set.
        return !activity.isDestroyed() && activity.isLoading();
    }

    public static void showRefreshDialogFor(RechargeConfirmActivity activity) {
        activity.showRefreshDialog();
    }

    public static void handleAlipayResultFor(RechargeConfirmActivity activity, String resultStatus) {
        activity.handleAlipayResult(resultStatus);
    }

    public static void createAlipayOrderFor(RechargeConfirmActivity activity, int amount) {
        activity.createAlipayOrder(amount);
    }

    public static void startWeChatPayFor(RechargeConfirmActivity activity) {
        activity.startWeChatPay();
    }

    public static void start(Context context, int diamond, int diamondPlus, double rmb, String promotionId) {
        // Delegates with a null proxy order id, for orders not tied to a proxy order.
        start(context, diamond, diamondPlus, rmb, promotionId, null);
    }

    public static void start(Context context, int diamond, int diamondPlus, double rmb, String promotionId, String proxyOrderId) {
        // Extra keys must match those read in onCreate; unlike the proxy order screen, this one is
        // started without a result.
        Intent intent = new Intent(context, RechargeConfirmActivity.class);
        intent.putExtra("diamond", diamond);
        intent.putExtra("diamond_plus", diamondPlus);
        intent.putExtra("rmb", rmb);
        intent.putExtra("promotion_id", promotionId);
        intent.putExtra("proxy_order_id", proxyOrderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_confirm);
        if (getIntent() != null) {
            // Missing extras fall back to -1 for the numbers and null for the ids; a null intent
            // finishes the screen.
            diamond = getIntent().getIntExtra("diamond", -1);
            diamondPlus = getIntent().getIntExtra("diamond_plus", -1);
            rmb = getIntent().getDoubleExtra("rmb", -1);
            promotionId = getIntent().getStringExtra("promotion_id");
            proxyOrderId = getIntent().getStringExtra("proxy_order_id");

            currentDiamond = diamond;

        } else {
            finish();
        }
        // Views must be found before bindData fills them and sets click listeners; initPayment
        // then creates wxApi and the result subscriptions.
        initViews21();
        bindData();
        setupEmptyPaymentTypes();
        initPayment();
    }

    private void initViews21() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new CloseRechargeClickListener(this));
        iconView = (ImageView) findViewById(R.id.view_user_logo);
        nameView = (TextView) findViewById(R.id.text_user_name);
        diamondBalanceView = (TextView) findViewById(R.id.text_diamond_balance);
        diamondView = (TextView) findViewById(R.id.text_diamond);
        plusView = (TextView) findViewById(R.id.text_diamond_plus);
        plusContainer = (TextView) findViewById(R.id.layout_diamond_plus);
        rmbView = (TextView) findViewById(R.id.text_rmb);
        confirmButton = findViewById(R.id.button_confirm);
        refreshButton = findViewById(R.id.button_refresh);
    }

    private void bindData() {
        UserManager userManager = ServiceLocator2.getService(UserManager.class);
        // accountInfo is dereferenced without a check, so getAccountInfo must not return null
        // here.
        AccountInfo accountInfo = userManager.getAccountInfo();

        ImageLoadHelper.displayThumbnail(accountInfo.getHeadImgUrl(), iconView, R.drawable.user_default_pic);
        nameView.setText(accountInfo.getNickname());

        AccountApi accountApi = ServiceLocator2.getService(AccountApi.class);
        // The balance is read once; the label changes only if bindData runs again.
        diamondBalanceView.setText(String.format("钻石余额：%s", String.valueOf(accountApi.getDiamondBalance())));
        diamondView.setText(String.valueOf(diamond));

        // The bonus row appears only for a positive bonus: 20 shows "+20", while 0 or the -1
        // default hides the row.
        if (diamondPlus > 0) {
            plusView.setText(String.format("+%s", String.valueOf(diamondPlus)));
            plusContainer.setVisibility(View.VISIBLE);
        } else {
            plusContainer.setVisibility(View.GONE);
        }
        // Uses the default locale, so 12.5 becomes "12.50".
        rmbView.setText(String.format("%.2f", rmb));

        confirmButton.setOnClickListener(new ConfirmRechargeClickListener(this));
        refreshButton.setOnClickListener(new RefreshButtonClickListener(this));
    }

    private void setupEmptyPaymentTypes() {
    }

    private void initPayment() {
        // The handler is created before the WeChat API, so getWxCallback is non-null whenever
        // wxApi is.
        wxCallback = new RechargeConfirmHandler(this);
        // The same app id string is used both to create the API and to register it.
        wxApi = WXAPIFactory.createWXAPI(CocoCoreApplication.getAppContext(), getString(R.string.wechat_app_id));
        wxApi.registerApp(getString(R.string.wechat_app_id));
        // 注册支付结果监听
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT", paymentResultListener);
        // Each registration here is matched by one in unregisterListeners with the same key and
        // listener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", payAppResultListener);
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
        // wxApi is null only when initPayment never ran.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        super.onDestroy();
    }

    private void unregisterListeners() {
        // Keys must match those used in initPayment, or the listeners stay subscribed.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT", paymentResultListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", payAppResultListener);
    }

    private void handleAlipayResult(String resultStatus) {
        // The raw string is parsed and replaced by the status AlipayResult extracts, so the
        // branches below compare only that status code.
        AlipayResult payResult = new AlipayResult(resultStatus);
        payResult.parse();
        resultStatus = payResult.getResultStatus();

        Logger2.debug("RechargeConfirmActivity", "handleAlipayResult orderId = " + orderId + " resultStatus = " + resultStatus);

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "PAY_SUCCEED");
            // Success is posted on the app-result key, which this screen's own
            // payAppResultListener receives.
            EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(0, null));
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // "6001"代表用户中途取消支付操作
            EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(-1, null));
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 支付结果确认中
        } else if (TextUtils.equals(resultStatus, "4000")) {
            // 订单支付失败
            EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(-4, null));
        } else {
            // Any status other than the four handled codes, null included, lands here and posts
            // -3; the 8000 branch alone posts no event.
            Logger2.error("TYPE_ON_PAYMENT_RESULT", "TYPE_ON_PAYMENT_RESULT");
            EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_APP_RESULT", new PaymentResultEvent(-3, null));
        }
    }

    private void showRefreshDialog() {
        Logger2.debug("RechargeConfirmActivity", "showRefreshDialog orderId = " + orderId);
        // The confirm button runs CheckOrderClickListener, which receives the dialog itself; the
        // two button texts are set after the listener.
        ConfirmDialog dialog = ToastDialogUtil.showActionDialog(this, "提示", "请在第三方支付平台完成支付", null);
        dialog.setConfirmListener(new CheckOrderClickListener(this, dialog));
        dialog.setButtonTexts("关闭", "刷新结果");
    }

    private void startWeChatPay() {
        // The checks run in order: network first, then whether WeChat is installed, and only then
        // is an order created. Each failed check shows a message and returns.
        if (!NetworkConfig.isNetworkAvailable(CocoCoreApplication.getAppContext())) {
            Logger2.debug("RechargeConfirmActivity", "weChatPay 网络连接失败");
            ToastDialogUtil.showToast("网络连接失败");
            return;
        }

        // A null wxApi skips the install check and goes straight to order creation.
        if (wxApi != null && !wxApi.isWXAppInstalled()) {
            Logger2.debug("RechargeConfirmActivity", "weChatPay 你还没安装微信，请选其他充值方式");
            ToastDialogUtil.showTextMessageDialog(this, "提示", "你还没安装微信，请选其他充值方式")
                    .setButtonTexts("", "关闭");
            return;
        }

        createWeChatOrder(currentDiamond);
    }

    private void createWeChatOrder(int amount) {
        LoadingDialog2 dialog = new LoadingDialog2(this);
        // startTime is taken right before the dialog shows and is handed with it to
        // CreateWechatOrderCallback; nothing in this method dismisses the dialog.
        long startTime = System.currentTimeMillis();
        dialog.show();

        List<Map<String, String>> promotions = null;
        // Builds a one-element list: promotionId "12" gives [{_id=12}], while null, "" or "0"
        // leaves promotions null.
        if (!TextUtils.isEmpty(promotionId) && !"0".equals(promotionId)) {
            promotions = new ArrayList<Map<String, String>>();
            Map<String, String> element = new HashMap<String, String>();
            element.put("_id", promotionId);
            promotions.add(element);
        }
        AccountApi accountApi = ServiceLocator2.getService(AccountApi.class);
        // The first argument is 1 on this path and 2 on the Alipay path; the third is always null
        // here.
        accountApi.createOrder(1, amount, null, promotions,
                proxyOrderId, new CreateWechatOrderCallback(this, this, startTime, dialog));
    }

    private void createAlipayOrder(int amount) {
        // Unlike the WeChat path, this one checks only the network and uses ToastDialogUtil's
        // loading indicator instead of a LoadingDialog2.
        if (!NetworkConfig.isNetworkAvailable(CocoCoreApplication.getAppContext())) {
            Logger2.debug("RechargeConfirmActivity", "zfbPay 网络连接失败");
            ToastDialogUtil.showToast("网络连接失败");
            return;
        }
        ToastDialogUtil.showLoading(this);

        // Same promotion rule as createWeChatOrder.
        List<Map<String, String>> promotions = null;
        if (!TextUtils.isEmpty(promotionId) && !"0".equals(promotionId)) {
            promotions = new ArrayList<Map<String, String>>();
            Map<String, String> element = new HashMap<String, String>();
            element.put("_id", promotionId);
            promotions.add(element);
        }
        AccountApi accountApi = ServiceLocator2.getService(AccountApi.class);
        // The callback receives this activity but, unlike the WeChat callback, no start time or
        // dialog.
        accountApi.createOrder(2, amount, null, promotions,
                proxyOrderId, new CreateAlipayOrderCallback(this, this));
    }
}
