/*
 * Completes a follow request started by FollowClickListener. Code 0 sets the fragment's follow
 * state to 8 and shows a success toast; any other code shows a try-later toast.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

class FollowResultCallback extends ResultCallback3 {
    final FollowClickListener owner;

    FollowResultCallback(FollowClickListener followClickListener, Object tag) {
        super(tag);
        this.owner = followClickListener;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        onFollowResult(code, desc, (Integer) data);
    }

    public void onFollowResult(int code, String msg, Integer num) {
        if (code == 0) {
            // 8 here and 0 in UnfollowResultCallback are the two values the follow and unfollow
            // paths switch between.
            RoomRadioHeadFragment.setFollowStateOf(this.owner.fragment, 8);
            ToastDialogUtil.showToast("关注成功");
        } else {
            ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
        }
    }
}
