/*
 * Completes an unfollow request started by FollowClickListener. Code 0 sets the fragment's follow
 * state to 0 and shows a success toast; other codes show the same try-later toast as the follow
 * path.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

class UnfollowResultCallback extends ResultCallback3 {
    final FollowClickListener owner;

    UnfollowResultCallback(FollowClickListener followClickListener, Object tag) {
        super(tag);
        this.owner = followClickListener;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        onUnfollowResult(code, desc, (Integer) data);
    }

    public void onUnfollowResult(int code, String msg, Integer num) {
        if (code == 0) {
            RoomRadioHeadFragment.setFollowStateOf(this.owner.fragment, 0);
            ToastDialogUtil.showToast("取消关注成功");
        } else {
            ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
        }
    }
}
