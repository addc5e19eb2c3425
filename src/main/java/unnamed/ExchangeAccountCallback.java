/*
 * Handles the exchange-account submission result. It hides loading first. On code 0 it confirms,
 * calls CashService.setAccountBound(false) and finishes the activity.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.cash.ExchangeAccountActivity;

public class ExchangeAccountCallback extends ResultCallback3 {
    final ExchangeAccountActivity activity;

    public ExchangeAccountCallback(ExchangeAccountActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        this.activity.hideLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("提交成功");
            ServiceLocator2.get(CashService.class).setAccountBound(false);
            this.activity.finish();
        } else if (code == 609) {
            ToastDialogUtil.showToast("验证过期，请重新验证手机号码");
        } else if (code == 610) {
            ToastDialogUtil.showToast("验证失败");
        } else if (!TextUtils.isEmpty(message)) {
            ToastDialogUtil.showToast(message);
        }

    }
}
