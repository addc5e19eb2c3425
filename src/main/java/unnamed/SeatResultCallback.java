/*
 * Reports the outcome of taking or changing a seat. It refreshes the fragment first, then picks a
 * toast from the data flag, the result code, and whether the user already holds a seat.
 */
package unnamed;

import com.valnetec.common.room.RoomHeadBaseFragment;

import java.util.Map;

public class SeatResultCallback extends ResultCallback3 {
    final RoomHeadBaseFragment fragment;

    public SeatResultCallback(RoomHeadBaseFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        onSeatResult(code, desc, (Map<String, Object>) data);
    }

    public void onSeatResult(int code, String desc, Map<String, Object> data) {
        RoomHeadBaseFragment.refreshFragment(fragment);
        // Results whose data has isBullCallback set get their toast from showJoinResultToast with
        // the full data, skipping every code check below.
        if (MessageUtil.getBoolean(data, "isBullCallback")) {
            ToastDialogUtil.showJoinResultToast(fragment.getActivity(), code, desc, data);
            return;
        }
        if (code == 0) {
            // isMySeatOccupied chooses between the change-seat and take-seat wording, both here on
            // success and on the generic failure path below.
            if (RoomHeadBaseFragment.isMySeatOccupied(fragment)) {
                ToastDialogUtil.showToast("换位成功");
                return;
            } else {
                ToastDialogUtil.showToast("上麦成功");
                return;
            }
        }
        // Codes 19 and 22 each get a fixed message of their own. Any other non-zero code is passed
        // to showToast together with the failure text.
        if (code == 19) {
            ToastDialogUtil.showToast("管理模式无法上麦");
        } else if (code == 22) {
            ToastDialogUtil.showToast("只有房主才能上此座位");
        } else if (RoomHeadBaseFragment.isMySeatOccupied(fragment)) {
            ToastDialogUtil.showToast("换位失败", code);
        } else {
            ToastDialogUtil.showToast("上麦失败", code);
        }
    }
}
