/*
 * Sets the Alipay payout account. Two text watchers are given this screen to drive the submit
 * button, and the submit click calls triggerSubmit. That method sends the trimmed account, the
 * trimmed name and the token CashService holds, and ExchangeAccountCallback gets the result.
 */
package com.valnetec.common.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.AccountFieldWatcher;
import unnamed.CashService;
import unnamed.ExchangeAccountCallback;
import unnamed.ExchangeAccountFinishClick;
import unnamed.ExchangeAccountSubmitClick;
import unnamed.PhoneFieldWatcher;
import unnamed.ServiceLocator2;

/**
 * 设置提现账户（支付宝）：账号与真实姓名，凭验证手机得到的token提交（anchor.exchange_account）。
 */
public class ExchangeAccountActivity extends BaseFinishActivity {
    private EditText accountEdit;
    private EditText accountNameEdit;
    private android.view.View submitButton;

    public static void start(Context c) {
        // Under the plug-in host the screen has to be started through DLProxyActivity with the
        // plug-in package and class name; otherwise a plain intent is used.
        if (c instanceof DLProxyActivity) {
            Intent intent = new Intent(c, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) c).getPluginPackageName());
            intent.putExtra("extra.class", ExchangeAccountActivity.class.getName());
            c.startActivity(intent);
        } else {
            c.startActivity(new Intent(c, ExchangeAccountActivity.class));
        }
    }

    // Accessors for the watchers and clicks that work on this screen.
    public static EditText getAccountEdit(ExchangeAccountActivity activity) {
        return activity.accountEdit;
    }

    public static EditText getAccountNameEdit(ExchangeAccountActivity activity) {
        return activity.accountNameEdit;
    }

    public static void triggerEnableSubmit(ExchangeAccountActivity activity) {
        // submitButton is private, so this is the only place in the class that enables it.
        activity.submitButton.setEnabled(true);
    }

    public static void triggerDisableSubmit(ExchangeAccountActivity activity) {
        activity.submitButton.setEnabled(false);
    }

    public static void triggerSubmit(ExchangeAccountActivity activity) {
        // The loading state is shown before the request goes out.
        activity.showLoading("");
        CashService cashService = ServiceLocator2.get(CashService.class);
        // The method is always "alipay"; the token is read from CashService at submit time.
        cashService.exchangeAccount("alipay", activity.accountEdit.getText().toString().trim(),
                activity.accountNameEdit.getText().toString().trim(), cashService.getToken(),
                new ExchangeAccountCallback(activity, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_account_layout);
        initViews();
    }

    @Override
    protected void initViews() {
        getTitleBar().setMiddleTitle("设置提现账户");
        // The back image gets ExchangeAccountFinishClick, which is given this screen.
        getTitleBar().setLeftImageClickListener(new ExchangeAccountFinishClick(this));
        accountEdit = (EditText) findViewById(R.id.exchange_account_edit);
        accountNameEdit = (EditText) findViewById(R.id.exchange_account_name_edit);
        submitButton = findViewById(R.id.exchange_account_submit);
        // Each field has its own watcher, and each watcher is given this screen, so that it can
        // use the accessors and triggers above.
        accountEdit.addTextChangedListener(new AccountFieldWatcher(this));
        accountNameEdit.addTextChangedListener(new PhoneFieldWatcher(this));
        // Submit starts disabled, so nothing can be sent before a watcher enables it.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new ExchangeAccountSubmitClick(this));
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.unregister(this);
        super.onDestroy();
    }
}
