/*
 * Handles the result of a follow request: on success it refreshes the panel's follow state and
 * broadcasts a follow-anchor event carrying true; otherwise it shows a toast.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

public class MemberFollowCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;

    public MemberFollowCallback(RoomMemberOpreate owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onFollowResult(result, message, (Integer) response);
    }

    public void onFollowResult(int result, String message, Integer userid) {

        if (result == 0) {
            RoomMemberOpreate.refreshFollowed(owner);
            // Index 0 with true; MemberUnfollowCallback posts the same event with false, so
            // listeners tell the two cases apart by the flag.
            IndexedValue<Boolean> data = new IndexedValue<Boolean>(0, Boolean.valueOf(true));
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_ROOM_FOLLOW_ANCHOR", data);
        } else if (result == -3) {
            ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
        } else {
            ToastDialogUtil.showToast("关注失败");
        }
    }
}
