/*
 * Handles the seat-finding response. It hides the fragment's loading state, toasts a fixed message
 * for known negative codes, and joins the returned room whenever an rid is present.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.Map;

public class RoomSeatCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomSeatCallback(RoomMainFragment roomMainFragment, Object owner) {
        super(owner);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleSeatResult(code, msg, (Map) data);
    }

    public void handleSeatResult(int code, String msg, Map map) {
        RoomMainFragment.callHideLoading(this.fragment);
        // rid and can_seat are read before the code is checked, so they are used even when the
        // result is an error.
        String rid = MessageUtil.getString(map, "rid");
        int canSeat = MessageUtil.getInt(map, "can_seat");
        // Codes -1 through -5 each show a fixed message; any other non-zero code shows nothing.
        if (code != 0) {
            if (code == -1) {
                ToastDialogUtil.showToast("所有房间座位已满");
            } else if (code == -2) {
                ToastDialogUtil.showToast("没有房间进行该游戏");
            } else if (code == -3) {
                ToastDialogUtil.showToast("玩家在其它房间游戏中");
            } else if (code == -4) {
                ToastDialogUtil.showToast("游戏币不足");
            } else if (code == -5) {
                ToastDialogUtil.showToast("你正在房间进行的斗牛游戏还没有结束哦，系统会在该局结束后请你离开游戏，请稍候尝试");
            }
        }
        // Joining depends only on rid, not on the code: code -3 with an rid still joins that room
        // with its can_seat value.
        if (!TextUtils.isEmpty(rid)) {
            RoomJoinHelper2.joinRoomWithCode(this.fragment.getActivity(), rid, canSeat);
        }
    }
}
