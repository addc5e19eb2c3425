/*
 * On a follow info reply with result 0, writes the follow and fan counts into their two MeFragment
 * text views. Any other result leaves both unchanged.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class GiftStatsCallback extends ResultCallback3 {
    final MeFragment fragment;

    public GiftStatsCallback(MeFragment fragment, Object loadingKey) {
        super(loadingKey);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String message, Object data) {
        handleGiftStatsResult(ret, message, (FollowInfo) data);
    }

    public void handleGiftStatsResult(int result, String msg, FollowInfo resp) {
        if (result == 0) {
            MeFragment.getFollowCountText(this.fragment).setText(String.valueOf(resp.followCount));
            MeFragment.getFansCountText(this.fragment).setText(String.valueOf(resp.fansCount));
        }
    }
}
