/*
 * Mirrors MemberFollowCallback for unfollowing: on success it refreshes the panel's unfollowed
 * state and posts the same follow-anchor event with false; failures show a toast.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

public class MemberUnfollowCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;

    public MemberUnfollowCallback(RoomMemberOpreate owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onUnfollowResult(result, message, (Integer) response);
    }

    public void onUnfollowResult(int result, String message, Integer userid) {

        if (result == 0) {
            RoomMemberOpreate.refreshUnfollowed(owner);
            IndexedValue<Boolean> data = new IndexedValue<Boolean>(0, Boolean.valueOf(false));
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_ROOM_FOLLOW_ANCHOR", data);
        } else if (result == -3) {
            ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
        } else {
            ToastDialogUtil.showToast("取消关注失败");
        }
    }
}
