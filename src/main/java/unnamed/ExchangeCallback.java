/*
 * Handles the reply to a request that turns on automatic exchange. When the result arrives it
 * closes the loading indicator and the confirm dialog held by the listener that started the
 * request, then shows a success or failure toast.
 */
package unnamed;

import java.util.Map;

class ExchangeCallback extends ResultCallback3 {

    final ExchangeConfirmClickListener parent;

    ExchangeCallback(ExchangeConfirmClickListener parent, Object cancellationSignal) {
        super(cancellationSignal);
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String msg, Object t) {
        onExchangeResult(code, msg, (Map) t);
    }

    public void onExchangeResult(int result, String msg, Map exchangeResult) {
        ToastDialogUtil.dismissLoading();
        parent.dialog.dismiss();
        // Zero is the only success code; any other code is shown in the failure toast after the
        // message text.
        if (result == 0) {
            ToastDialogUtil.showToast("开启自动兑换成功");
        } else {
            ToastDialogUtil.showToast(String.format("开启自动兑换失败，原因：%s,%d", msg, result));
        }
    }
}
