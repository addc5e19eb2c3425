/*
 * Result callback for a cash-account request. On code 0 it stores the returned PayOrder in the
 * activity and then refreshes the exchange view; otherwise it shows the message together with its
 * code.
 */
package unnamed;

import com.valnetec.common.cash.CashExchangeActivity;

public class CashAccountCallback extends ResultCallback3 {
    final CashExchangeActivity activity;

    public CashAccountCallback(CashExchangeActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // Casts the untyped data to PayOrder and delegates, so a result of any other type would
        // throw ClassCastException.
        onResult(code, message, (PayOrder) data);
    }

    public void onResult(int code, String message, PayOrder order) {
        if (code == 0) {
            CashExchangeActivity.setExchangeInfo(this.activity, order);
            CashExchangeActivity.refreshExchangeView(this.activity);
        } else {
            ToastDialogUtil.showToastWithCode(message, code);
        }

    }
}
