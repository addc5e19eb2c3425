package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.AutoExchangeCoinConfirmDialog;

public class ExchangeConfirmClickListener implements View.OnClickListener {

    final AutoExchangeCoinConfirmDialog dialog;

    public ExchangeConfirmClickListener(AutoExchangeCoinConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Loading is shown until ExchangeCallback ends it.
        ToastDialogUtil.showLoading(dialog.getContext());

        final AccountApi accountApi = ServiceLocator2.getService(AccountApi.class);
        // The dialog context is passed as the cancellation signal.
        accountApi.fetchAccountsFiltered(true, new ExchangeCallback(this, dialog.getContext()));
    }

}
