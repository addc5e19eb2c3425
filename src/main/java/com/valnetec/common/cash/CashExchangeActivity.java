/*
 * Runs the gold-bean withdrawal screen. onResume requests the exchange info and the balance, and
 * the balance callback ends in refreshExchangeView. That method fills the labels, sets the account
 * clicks for the bound or unbound phone state, and re-checks the commit button through
 * getValidAmount. The static accessors let the unnamed watcher and callbacks read and write this
 * screen's state. Commit opens CashExchangeConfirmDialog with the bean cost that ceilQuotient
 * works out.
 */
package com.valnetec.common.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.AuthBindPhoneClick;
import unnamed.CashAccountCallback;
import unnamed.CashAmountWatcher;
import unnamed.CashExchangeVerifyPhoneAltClick;
import unnamed.CashExchangeVerifyPhoneClick;
import unnamed.CashExchangeWebCallback;
import unnamed.CashService;
import unnamed.PayMethod;
import unnamed.PayOrder;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

/**
 * 金豆提现页面：金豆余额、提现汇率与提现账户（anchor.exchange_index），输入提现金额（元，10的整数倍，
 * 至少50元，不超过金豆可兑的金额）后确认提现。未绑定手机先去绑定手机，验证手机后设置提现账户；
 * 也可把金豆兑换成钻石（BeanDiamondExchangeFragment）。
 */
public class CashExchangeActivity extends BaseFinishActivity {
    /** Smallest withdrawal in yuan. */
    private static final int MIN_CASH = 50;

    /** Rates, bound phone and payout account; amount is the yuan one gold bean is worth. */
    private PayOrder exchangeInfo;
    /**
     * The gold-bean balance; it stays 0 until fetchBalance returns code 0 with data.
     */
    private int beanNum;
    private EditText moneyEdit;
    private TextView exchangeTipView;
    private TextView beanText;
    private TextView rateText;
    private TextView accountText;
    private TextView accountButton;
    private View commitButton;

    public static void start(Context c) {
        // Inside the plug-in host, the screen must be started through DLProxyActivity with the
        // plug-in package and this class's name; otherwise a plain intent is used.
        if (c instanceof DLProxyActivity) {
            Intent intent = new Intent(c, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) c).getPluginPackageName());
            intent.putExtra("extra.class", CashExchangeActivity.class.getName());
            c.startActivity(intent);
        } else {
            c.startActivity(new Intent(c, CashExchangeActivity.class));
        }
    }

    // Accessors for the watcher and callbacks that work on this screen.
    public static PayOrder getExchangeInfo(CashExchangeActivity activity) {
        return activity.exchangeInfo;
    }

    public static void setExchangeInfo(CashExchangeActivity activity, PayOrder info) {
        activity.exchangeInfo = info;
    }

    public static TextView getExchangeTipView(CashExchangeActivity activity) {
        return activity.exchangeTipView;
    }

    public static EditText getMoneyEdit(CashExchangeActivity activity) {
        return activity.moneyEdit;
    }

    /** The yuan the user's gold beans are worth at the current rate (rounded down). */
    public static int getAvailableMoney(CashExchangeActivity activity) {
        // With no info or a rate of zero or below, nothing can be withdrawn, and this also keeps
        // the product from running on a missing rate.
        if (activity.exchangeInfo == null || activity.exchangeInfo.getAmount() <= 0) {
            return 0;
        }
        // The 1e-6 keeps floating-point error from losing a yuan. Example: 1000 beans at 0.1 yuan
        // give 100.0 or a hair under it, which still floors to 100.
        return (int) Math.floor(activity.beanNum * activity.exchangeInfo.getAmount() + 1e-6);
    }

    /** value / rate rounded up: the gold beans that pay value yuan at rate yuan per bean. */
    public static int ceilQuotient(int value, double rate) {
        // The 1e-6 stops a value a hair over a whole number from rounding up. Example:
        // ceilQuotient(1, 0.1) is ceil(10 - 1e-6) = 10 beans per yuan, and ceilQuotient(50, 0.1)
        // is 500 beans.
        return (int) Math.ceil(value / rate - 1e-6);
    }

    public static void refreshExchangeView(CashExchangeActivity activity) {
        activity.refreshExchangeView();
    }

    public static void refreshCommitButton(CashExchangeActivity activity) {
        // The button is enabled only when the typed amount passes every check in getValidAmount.
        activity.commitButton.setEnabled(activity.getValidAmount() > 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_cash);
        initViews();
    }

    @Override
    protected void initViews() {
        getTitleBar().setMiddleTitle("金豆提现");
        enableBackButton(true);
        getTitleBar().setRightTvText("提现记录");
        getTitleBar().setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                // Shows the loading state, then asks for the withdrawal-record page address;
                // CashExchangeWebCallback receives this screen.
                ServiceLocator2.get(CashService.class).requestGetUrl(0, new CashExchangeWebCallback(CashExchangeActivity.this, CashExchangeActivity.this));
            }
        });
        beanText = (TextView) findViewById(R.id.cash_bean_num);
        rateText = (TextView) findViewById(R.id.cash_rate);
        accountText = (TextView) findViewById(R.id.cash_account);
        accountButton = (TextView) findViewById(R.id.cash_account_modify);
        moneyEdit = (EditText) findViewById(R.id.cash_money_edit);
        exchangeTipView = (TextView) findViewById(R.id.cash_exchange_tip);
        commitButton = findViewById(R.id.cash_commit);
        moneyEdit.addTextChangedListener(new CashAmountWatcher(this));
        // The button starts disabled until a valid amount and the exchange info are both present.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is checked again at click time, because the text, rate or balance may
                // have changed since the button was enabled. A result above 0 also means
                // exchangeInfo is non-null.
                int amount = getValidAmount();
                if (amount > 0) {
                    // The confirm dialog gets the bean cost rounded up and the yuan. Example: 50
                    // yuan at 0.1 yuan per bean costs 500 beans.
                    CashExchangeConfirmDialog.newInstance(ceilQuotient(amount, exchangeInfo.getAmount()), amount)
                            .show(getSupportFragmentManager(), "cash_exchange_confirm");
                }
            }
        });
        findViewById(R.id.cash_to_diamond).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment gets the balance as it stands now; later balance updates do not
                // reach it.
                addFragment(BeanDiamondExchangeFragment.newInstance(beanNum));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return: the account or the bound phone may have changed meanwhile.
        CashService cashService = ServiceLocator2.get(CashService.class);
        // CashAccountCallback receives this screen twice, as its host and as its context.
        cashService.requestExchangeIndex(new CashAccountCallback(this, this));
        cashService.fetchBalance(new ResultCallback3<Integer>(this) {
            @Override
            public void onResult(int code, String msg, Integer data) {
                // A failed or empty balance reply leaves the old balance and the labels unchanged.
                if (code == 0 && data != null) {
                    beanNum = data;
                    refreshExchangeView();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.unregister(this);
        super.onDestroy();
    }

    /** The typed yuan if it can be withdrawn now (account set, at least 50, a multiple of 10, covered by the beans), else -1. */
    private int getValidAmount() {
        // Without a rate or a payout method, no amount is withdrawable, whatever is typed.
        if (exchangeInfo == null || exchangeInfo.getAmount() <= 0 || exchangeInfo.getPayMethod() == null) {
            return -1;
        }
        int amount;
        try {
            // Empty or non-numeric text throws NumberFormatException and counts as invalid.
            amount = Integer.parseInt(moneyEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        // Example: 55 fails the multiple-of-ten test, 40 is under MIN_CASH, and a negative value
        // is also under MIN_CASH. 100 passes only if the beans are worth at least 100 yuan.
        if (amount < MIN_CASH || amount % 10 != 0 || amount > getAvailableMoney(this)) {
            return -1;
        }
        return amount;
    }

    private void refreshExchangeView() {
        beanText.setText(String.valueOf(beanNum));
        // The balance label is always updated, but the rest waits until the exchange info has
        // arrived.
        if (exchangeInfo == null) {
            return;
        }
        // The label shows beans per yuan, rounded up, and the withdrawable yuan. A rate of zero or
        // below clears the label.
        rateText.setText(exchangeInfo.getAmount() > 0
                ? String.format("%d金豆=1元，可提现%d元", ceilQuotient(1, exchangeInfo.getAmount()), getAvailableMoney(this))
                : "");
        PayMethod payMethod = exchangeInfo.getPayMethod();
        if (!exchangeInfo.isEnabled()) {
            // The payout account can only be set once a phone is bound.
            accountText.setText("请先绑定手机");
            accountButton.setText("绑定");
            accountText.setOnClickListener(new AuthBindPhoneClick(this));
            accountButton.setOnClickListener(new AuthBindPhoneClick(this));
        } else {
            // A method with no description counts as no account set.
            if (payMethod == null || TextUtils.isEmpty(payMethod.getDescription())) {
                accountText.setText("未设置提现账户");
                accountButton.setText("设置");
            } else {
                // A null display name drops the name and its trailing space; a tip is added in
                // full-width brackets only when it is non-empty.
                String name = payMethod.getDisplayName() == null ? "" : payMethod.getDisplayName() + " ";
                accountText.setText(name + payMethod.getDescription()
                        + (TextUtils.isEmpty(payMethod.getTip()) ? "" : "（" + payMethod.getTip() + "）"));
                accountButton.setText("修改");
            }
            accountText.setOnClickListener(new CashExchangeVerifyPhoneClick(this));
            accountButton.setOnClickListener(new CashExchangeVerifyPhoneAltClick(this));
        }
        // Run last, so that the button reflects the rate, balance and account just shown.
        refreshCommitButton(this);
    }
}
