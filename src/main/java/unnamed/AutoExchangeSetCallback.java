/*
 * Result handler for the gold auto-exchange setting request. It closes the loading indicator and
 * the dialog whatever the outcome, then reports success or failure.
 */
package unnamed;

import java.util.Map;

class AutoExchangeSetCallback extends ResultCallback3 {
    final AutoExchangeConfirmClickListener listener;

    AutoExchangeSetCallback(AutoExchangeConfirmClickListener listener, Object tag) {
        super(tag);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Unchecked cast of the payload to a map before delegating.
        Map<String, Integer> map = (Map<String, Integer>) data;
        handleSetResult(code, msg, map);
    }

    public void handleSetResult(int code, String msg, Map<String, Integer> data) {
        ToastDialogUtil.dismissLoading();
        listener.dialog.dismiss();
        if (code == 0) {
            ToastDialogUtil.showToast("设置成功");
            // On success, an event with this key and a null payload is posted through EventManager
            // so subscribers can react to the new state.
            EventManager.getInstance().post("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_GOLD_AUTO_EXCHANGE_STATE_CHANGE", (Object) null);
        } else {
            // The failure toast appends the server message and code; for example, msg "x" and code
            // 5 format as "x,5" after the reason label.
            ToastDialogUtil.showToast(String.format("设置失败，原因：%s,%d", msg, code));
        }
    }
}
