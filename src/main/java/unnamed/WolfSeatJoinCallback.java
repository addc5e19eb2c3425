/*
 * Handles the reply to a seat request: success puts the view into the prepare state, and failure
 * toasts the message and code.
 */
package unnamed;

class WolfSeatJoinCallback extends ResultCallback3 {
    final WolfPresenterImpl presenter;
    final int seat;

    WolfSeatJoinCallback(WolfPresenterImpl presenter, Object cb, int seat) {
        super(cb);
        this.presenter = presenter;
        this.seat = seat;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object data) {
        handleSeatResult(errorCode, errorMessage, (Void) data);
    }

    public void handleSeatResult(int errorCode, String errorMessage, Void data) {
        if (errorCode == 0) {
            presenter.view.showPrepareState(true);
        } else {
            // The code is boxed to fill the %d placeholder; for example, code 5 with message
            // "full" puts both values into the toast.
            ToastDialogUtil.showToast(String.format("操作失败,原因：%s,code :%d", errorMessage, Integer.valueOf(errorCode)));
        }
    }
}
