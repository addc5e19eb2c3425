/*
 * Confirm-button handler for AutoExchangeDialog. It shows a loading indicator, picks the backend
 * call from the dialog's content text, and submits the current switch state.
 */
package unnamed;

import android.view.View;

class AutoExchangeConfirmClickListener implements View.OnClickListener {
    final AutoExchangeDialog dialog;

    AutoExchangeConfirmClickListener(AutoExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoading(dialog.getContext());
        // Gold-coin wording goes to AccountApi and game-coin wording to StatsApi. Each call
        // receives the pending autoExchangeOn value.
        if (dialog.contentText.getText().toString().contains("金币")) {
            ServiceLocator2.getService(AccountApi.class).fetchAccountsFiltered(dialog.autoExchangeOn,
                    new AutoExchangeSetCallback(this, dialog.getContext()));
        } else if (dialog.contentText.getText().toString().contains("游戏币")) {
            ServiceLocator2.getService(StatsApi.class).fetchStatsFiltered(dialog.autoExchangeOn,
                    new GameCoinAutoExchangeCallback(this, dialog.getContext()));
        } else {
            // With neither keyword no request is made, so the loading indicator started above must
            // be closed here.
            ToastDialogUtil.dismissLoading();
            dialog.dismiss();
        }

    }
}
