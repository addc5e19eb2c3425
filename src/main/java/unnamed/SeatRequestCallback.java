/*
 * The loading toast closes before any outcome is shown; code 19 gets its own admin-mode message
 * and every other nonzero code a failure toast carrying the code.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;

/**
 * Result of asking for a seat: success refreshes the seats.
 */
public class SeatRequestCallback extends ResultCallback3 {
    final RoomHeadBaseFragment fragment;

    public SeatRequestCallback(RoomHeadBaseFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastUtil.show("上麦成功");
            // The seats are not redrawn once the fragment is detached.
            if (fragment.isAdded()) {
                fragment.updateSeats();
            }
        } else if (code == 19) {
            ToastUtil.show("当前为管理员模式，不能上麦");
        } else {
            ToastDialogUtil.showToastWithCode("上麦失败", code);
        }
    }
}
