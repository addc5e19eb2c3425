package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.AutoExchangeCoinConfirmDialog;

 /**
  * Asks the user to confirm an exchange of option[0] beans for option[1] diamonds; from the
  * auto-exchange dialog, turns automatic exchange of the dialog's money on.
  */
 public class ExchangeConfirmClickListener implements View.OnClickListener {
	 final DiamondExchangeAdapter  adapter;
	 final int[] option;
	 final AutoExchangeCoinConfirmDialog dialog;
	 ExchangeConfirmClickListener(DiamondExchangeAdapter  adapter,int[] option) {
		   this.adapter = adapter;
		   this.option = option;
		   this.dialog = null;
	   }

    public ExchangeConfirmClickListener(AutoExchangeCoinConfirmDialog dialog) {
        this.adapter = null;
        this.option = null;
        this.dialog = dialog;
    }
@Override
public void onClick(View v) {
    if (dialog != null) {
        // Loading is shown until ExchangeCallback ends it.
        ToastDialogUtil.showLoading(dialog.getContext());
        // Like the prompt's manual exchange, type 1 is gold and any other game coins.
        if (AutoExchangeCoinConfirmDialog.getType(dialog) != 1) {
            ServiceLocator2.getService(StatsApi.class).fetchStatsFiltered(true, new ExchangeCallback(this, dialog.getContext()));
            return;
        }

        final AccountApi accountApi = ServiceLocator2.getService(AccountApi.class);
        // The dialog context is passed as the cancellation signal.
        accountApi.fetchAccountsFiltered(true, new ExchangeCallback(this, dialog.getContext()));
        return;
    }

    ToastDialogUtil.showActionDialog(adapter.getContext(), "确认兑换信息", String
            .format("此次将消耗%d金豆来兑换%d钻石", option[0], option[1]),new ExchangeRequestListener(this));
}
}
