/*
 * Shows a tip for a seat lock request. Code 0 means the seat was locked; any other code gives a
 * failure tip with the code appended.
 */
package unnamed;

class SeatLockCallback extends ResultCallback3 {
    final SeatLockClickListener listener;

    SeatLockCallback(SeatLockClickListener listener, Object onPage) {
        super(onPage);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        if (code == 0) {
            PopupHelper.showFloatTip("已锁定该位置");
        } else {
            PopupHelper.showFloatTip("锁定位置失败:" + code);
        }
    }
}
