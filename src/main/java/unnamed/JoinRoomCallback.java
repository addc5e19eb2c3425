/*
 * Handles the server reply to a join-room request from the main fragment. The loading indicator is
 * hidden first. A zero code then opens the room named in the reply, and known negative codes show
 * a matching toast.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

import java.util.Map;

public class JoinRoomCallback extends ResultCallback3 {
    final RadioWolfMainFragment fragment;

    public JoinRoomCallback(RadioWolfMainFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    public void onResult(int code, String message, Object value) {
        handleJoinRoomResult(code, message, (Map<String, Object>) value);
    }

    public void handleJoinRoomResult(int code, String message, Map<String, Object> data)
    {
        RadioWolfMainFragment.hideLoading(fragment);
        String room = MessageUtil.getString(data, "rid");
        int count = MessageUtil.getInt(data, "can_seat");

        // Success acts only when rid is non-empty. Codes other than 0 and -1 to -5 show nothing.
        if (code == 0) {
            if (!TextUtils.isEmpty(room)) {
                RoomJoinHelper2.joinRoomWithCode(fragment.getActivity(), room, count);
            }

        }
        else if (code == -1) {
            // The toasts mean: -1 all seats are taken, -2 no room runs this game, -3 the player is
            // in another room's game, -4 not enough coins, and -5 an unfinished game in the
            // player's current room.
            ToastDialogUtil.showToast("所有房间座位已满");
        }
        else if (code == -2) {
            ToastDialogUtil.showToast("没有房间进行该游戏");
        }
        else if (code == -3) {
            ToastDialogUtil.showToast("玩家在其它房间游戏中");
        }
        else if (code == -4) {
            ToastDialogUtil.showToast("游戏币不足");
        }
        else if (code == -5) {
            ToastDialogUtil.showToast("你正在房间进行的斗牛游戏还没有结束哦，系统会在该局结束后请你离开游戏，请稍候尝试");
        }
    }
}
