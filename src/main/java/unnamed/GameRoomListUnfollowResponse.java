/*
 * Handles the server reply to unfollowing a game. On success it shows a toast, deselects the
 * follow icon and resets the label to 关注游戏. On any nonzero code it shows only a failure toast and
 * leaves the icon and label as they were. The data must be a Long for the cast to succeed.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListUnfollowResponse extends ResultCallback3 {
    final GameRoomListFragment fragment;

    public GameRoomListUnfollowResponse(final GameRoomListFragment fragment, Object param) {
        super(param);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object data) {
        this.handleUnfollowResult(err, msg, ((Long) data));
    }

    public void handleUnfollowResult(int err, String errMsg, Long response) {
        if(err == 0) {
            ToastDialogUtil.showToast("已取消关注");
            GameRoomListFragment.getFollowIcon(fragment).setSelected(false);
            GameRoomListFragment.getFollowText(fragment).setText("关注游戏");
        }
        else {
            ToastDialogUtil.showToast("取消关注游戏失败");
        }
    }
}
