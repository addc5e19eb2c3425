/*
 * Cancel-button handler for the auto-exchange confirm dialog: it dismisses the dialog first, then
 * passes the same click on to the dialog's own click listener if one is set.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.AutoExchangeCoinConfirmDialog;

public class ExchangeCancelClickListener implements View.OnClickListener {

    final AutoExchangeCoinConfirmDialog dialog;

    public ExchangeCancelClickListener(AutoExchangeCoinConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (AutoExchangeCoinConfirmDialog.getClickListener(dialog) != null) {
            AutoExchangeCoinConfirmDialog.getClickListener(dialog).onClick(v);
        }
    }

}
