/*
 * Confirm button of the cash-exchange dialog. It shows a loading indicator, then asks
 * AnchorExchangeHandler to exchange the dialog's gold-bean amount for cash.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.common.cash.CashExchangeConfirmDialog;

public class ConfirmCashClick implements View.OnClickListener {
    final CashExchangeConfirmDialog dialog;

    public ConfirmCashClick(CashExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ToastDialogUtil.showLoading((Context) this.dialog.getActivity());
        // The RMB amount is multiplied by 100 to match the "cash_fen" unit, so 5 becomes 500. This
        // handler is passed to the callback both as its owner and as its tag.
        ServiceLocator2.get(AnchorExchangeHandler.class).exchangeCash("cash_fen", CashExchangeConfirmDialog.getConsumeGoldBean(this.dialog), CashExchangeConfirmDialog.getRmbAmount(this.dialog) * 100, new CashWithdrawCallback(this, this));
    }
}
