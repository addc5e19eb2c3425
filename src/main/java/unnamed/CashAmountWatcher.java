/*
 * Validates the withdrawal amount typed on the cash-exchange screen. It writes either a tip or a
 * computed value to the tip view, then refreshes the commit button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.common.cash.CashExchangeActivity;

public class CashAmountWatcher extends SimpleTextWatcher {
    final CashExchangeActivity activity;

    public CashAmountWatcher(CashExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Until exchange info is loaded with a positive amount, nothing happens, not even the
        // button refresh.
        if (CashExchangeActivity.getExchangeInfo(this.activity) != null && !(CashExchangeActivity.getExchangeInfo(this.activity).getAmount() <= 0.0D)) {
            if (TextUtils.isEmpty(s.toString())) {
                CashExchangeActivity.getExchangeTipView(this.activity).setText("");
            } else {
                int amount = -1;

                // Text that is not an int goes to the error tip. That includes values too large
                // for int, such as "99999999999", and also a literal "-1".
                try {
                    amount = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // non-numeric input leaves amount at -1
                }

                if (amount == -1) {
                    CashExchangeActivity.getExchangeTipView(this.activity).setText("提现金额输入错误");
                } else if (amount < 50) {
                    CashExchangeActivity.getExchangeTipView(this.activity).setText(String.format("需提现超过%s金豆", new Object[]{Integer.valueOf(CashExchangeActivity.ceilQuotient(50, CashExchangeActivity.getExchangeInfo(this.activity).getAmount()))}));
                } else if (amount > CashExchangeActivity.getAvailableMoney(this.activity)) {
                    CashExchangeActivity.getExchangeTipView(this.activity).setText("你的金豆数量不足以提现");
                } else {
                    // round the amount down to a multiple of 10
                    if (amount % 10 != 0) {
                        // For example, 137 becomes 130. Writing it back fires any watchers on that
                        // editor again with "130", which skips this branch, and the cursor is
                        // moved to the end.
                        amount = amount - amount % 10;
                        CashExchangeActivity.getMoneyEdit(this.activity).setText(String.valueOf(amount));
                        CashExchangeActivity.getMoneyEdit(this.activity).setSelection(CashExchangeActivity.getMoneyEdit(this.activity).getText().length());
                    }

                    CashExchangeActivity.getExchangeTipView(this.activity).setText(String.valueOf(CashExchangeActivity.ceilQuotient(amount, CashExchangeActivity.getExchangeInfo(this.activity).getAmount())));
                }
            }

            CashExchangeActivity.refreshCommitButton(this.activity);
        }

    }
}
