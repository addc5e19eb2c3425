/*
 * Handles the follow request started by FollowToggleListener. Success refreshes the follow button
 * and shows the returned fans count; failure shows a follow-failed toast.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class FollowCallback extends ResultCallback3 {
    final FollowToggleListener toggleListener;

    FollowCallback(FollowToggleListener toggleListener, Object owner) {
        super(owner);
        this.toggleListener = toggleListener;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        handleFollowResult(resultCode, errMsg, (Integer) results);
    }

    public void handleFollowResult(int resultCode, String errMsg, Integer fansCount) {
        if (resultCode == 0) {
            // The fragment is reached through the toggle listener rather than through a reference
            // of its own.
            ContactDetailFragment.refreshFollowButton(this.toggleListener.fragment);
            // A successful reply must carry a non-null Integer, since it is unboxed here.
            ContactDetailFragment.getBlacklistLabel(this.toggleListener.fragment).setText(String.valueOf(fansCount.intValue()));
        } else {
            ToastDialogUtil.showToast("关注失败");
        }
    }
}
