/*
 * Handles the unfollow request started by FollowToggleListener. Success refreshes the follow
 * button and shows the new fans count; failures show a toast.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class UnfollowCallback extends ResultCallback3 {
    final FollowToggleListener toggleListener;

    UnfollowCallback(FollowToggleListener toggleListener, Object owner) {
        super(owner);
        this.toggleListener = toggleListener;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        handleUnfollowResult(resultCode, errMsg, (Integer) results);
    }

    public void handleUnfollowResult(int resultCode, String errMsg, Integer fansCount) {
        if (resultCode == 0) {
            ContactDetailFragment.refreshFollowButton(this.toggleListener.fragment);
            // As in FollowCallback, a successful reply must carry a non-null Integer because it is
            // unboxed here.
            ContactDetailFragment.getBlacklistLabel(this.toggleListener.fragment).setText(String.valueOf(fansCount.intValue()));
        } else if (resultCode == -3) {
            ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
        } else {
            ToastDialogUtil.showToast("取消关注失败");
        }
    }
}
