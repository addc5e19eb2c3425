/*
 * Handles the server reply to following a game. On success it posts a TYPE_ON_REFRESH_VT_UI event
 * carrying a zero LongResult, shows the 已关注 toast, and marks the follow icon and label as
 * followed. On any nonzero code it only logs and shows a failure toast.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListFollowResponse extends ResultCallback3 {
    final GameRoomListFragment fragment;

    public GameRoomListFollowResponse(GameRoomListFragment fragment, Object owner) {
        super(owner);

        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object data) {
        // The data is cast to String, so any other payload type throws here.
        this.handleFollowResult(err, msg, ((String) data));
    }

    public void handleFollowResult(int err, String errMsg, String response) {
        if(err == 0) {
            Logger2.debug(fragment.tag, "成功将关注的游戏反馈到服务器!");
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0)));
            ToastDialogUtil.showToast("已关注");
            GameRoomListFragment.getFollowIcon(fragment).setSelected(true);
            GameRoomListFragment.getFollowText(fragment).setText("已关注");
        }
        else {
            Logger2.debug(fragment.tag, "将关注的游戏反馈到服务器时失败!");
            ToastDialogUtil.showToast("关注游戏失败");
        }

    }
}
