/*
 * Result callback for the game-coin auto-exchange setting: it closes the loading indicator and the
 * owning listener's dialog, then reports the outcome.
 */
package unnamed;

import java.util.Map;

class GameCoinAutoExchangeCallback extends ResultCallback3 {
    final AutoExchangeConfirmClickListener owner;

    GameCoinAutoExchangeCallback(AutoExchangeConfirmClickListener owner, Object cb) {
        super(cb);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleResult(code, msg, (Map) data);
    }

    public void handleResult(int code, String msg, Map map) {
        // Loading and the dialog are closed before the branches, so both success and failure leave
        // neither open.
        ToastDialogUtil.dismissLoading();
        AutoExchangeConfirmClickListener outerListener = owner;
        outerListener.dialog.dismiss();

        if (code == 0) {
            ToastDialogUtil.showToast("设置成功");
            // Success posts the auto-exchange state-change event with a null payload, so
            // subscribers to that event name can refresh.
            EventManager.getInstance().post("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_GAME_COIN_AUTO_EXCHANGE_STATE_CHANGE", null);
        } else {
            // On failure the message is followed by the code; for example, msg "busy" and code 5
            // end the toast with "busy,5".
            ToastDialogUtil.showToast(String.format("设置失败，原因：%s,%d", msg, Integer.valueOf(code)));
        }
    }
}
