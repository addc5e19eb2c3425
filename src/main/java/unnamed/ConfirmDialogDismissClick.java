/*
 * Click handler that only dismisses the cash-exchange confirm dialog it was built with, and sends
 * no request.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.CashExchangeConfirmDialog;

public class ConfirmDialogDismissClick implements View.OnClickListener {
    final CashExchangeConfirmDialog dialog;

    public ConfirmDialogDismissClick(CashExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
