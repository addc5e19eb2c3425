/*
 * Handles the result of the seat request from onSeatClicked. It restores the view, then shows a
 * toast chosen by result code, or hands everything to showJoinResultToast when the result map
 * flags isBullCallback.
 */
package unnamed;

import java.util.Map;

class SeatMoveCallback2 extends ResultCallback3 {

    final RoomHeadPresenter2 presenter;

    SeatMoveCallback2(RoomHeadPresenter2 presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // data is cast to Map without a check, so a value that is not a Map throws
        // ClassCastException.
        this.handleSeatResult(code, message, (Map) data);
    }

    public void handleSeatResult(int code, String message, Map result) {
        this.presenter.view.onResume();
        if (!MessageUtil.getBoolean(result, "isBullCallback")) {
            // Seat state is read when the result arrives, from the presenter's current seat list.
            boolean switchingSeat = this.presenter.isSelfOnSeat();
            if (code == 0) {
                if (switchingSeat) {
                    ToastDialogUtil.showToast("换位成功");
                } else {
                    ToastDialogUtil.showToast("上麦成功");
                }
            } else if (code == 19) {
                ToastDialogUtil.showToast("管理模式无法上麦");
            } else if (code == 22) {
                ToastDialogUtil.showToast("只有房主才能上此座位");
            } else if (switchingSeat) {
                ToastDialogUtil.showToast("换位失败", code);
            } else {
                ToastDialogUtil.showToast("上麦失败", code);
            }
        } else {
            ToastDialogUtil.showJoinResultToast(this.presenter.getActivity(), code, message, result);
        }
    }
}
