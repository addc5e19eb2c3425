package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.Map;

/**
 * Callback for seat allocation. It maps negative error codes to toasts and joins the returned room
 * whenever a rid is present.
 */
public class RoomSeatCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomSeatCallback(RoomMainFragment roomMainFragment, Object obj) {
        super(obj);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int i, String str, Object obj) {
        handleSeatResult(i, str, (Map) obj);
    }

    public void handleSeatResult(int i, String str, Map map) {
        // The parent is refreshed before anything else, on success and on failure alike.
        RoomMainFragment.callHideLoading(this.fragment);
        String string = MessageUtil.getString(map, "rid");
        int i2 = MessageUtil.getInt(map, "can_seat");
        // Codes -1 to -5 each have a message. Other non-zero codes show nothing.
        if (i != 0) {
            if (i == -1) {
                ToastDialogUtil.showToast("所有房间座位已满");
            } else if (i == -2) {
                ToastDialogUtil.showToast("没有房间进行该游戏");
            } else if (i == -3) {
                ToastDialogUtil.showToast("玩家在其它房间游戏中");
            } else if (i == -4) {
                ToastDialogUtil.showToast("游戏币不足");
            } else if (i == -5) {
                ToastDialogUtil.showToast("你正在房间进行的斗牛游戏还没有结束哦，系统会在该局结束后请你离开游戏，请稍候尝试");
            }
        }
        // The join depends on rid, not on the result code. A failing code that still carries a rid
        // still joins that room.
        if (!TextUtils.isEmpty(string)) {
            RoomJoinHelper2.joinRoomWithCode(this.fragment.getActivity(), string, i2);
        }
    }
}
