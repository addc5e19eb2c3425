/*
 * Shows a tip for a seat unlock request. Code 0 means the seat was unlocked; any other code gives
 * a failure tip with the code appended directly.
 */
package unnamed;

class SeatUnlockCallback extends ResultCallback3 {
    final SeatUnlockClickListener listener;

    SeatUnlockCallback(SeatUnlockClickListener listener, Object onPage) {
        super(onPage);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        if (code == 0) {
            PopupHelper.showFloatTip("已解锁该位置");
        } else {
            PopupHelper.showFloatTip("解锁位置失败" + code);
        }
    }
}
