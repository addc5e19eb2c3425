package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * 拉取关注、粉丝数目回调
 * 
 */
public class MyAccountStatsCallback extends ResultCallback3 {
	final MyAccountDetailFragment fragment;

	public MyAccountStatsCallback(MyAccountDetailFragment fragment, Object state) {
		super(state);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Object result) {
        onStatsLoaded(code, message, (FollowInfo)result);   
	}
	
    /**
     * 关注、粉丝数拉取完成
     */
    public void onStatsLoaded(int code, String message, FollowInfo r) {
        // A non-zero code is ignored and the old counts stay. The follow count goes to the friend
        // text and the fans count to the group text.
        if (code == 0) {
            // 更新UI
        	MyAccountDetailFragment.getFriendCountText(fragment).setText(String.valueOf(r.followCount));
        	MyAccountDetailFragment.getGroupCountText(fragment).setText(String.valueOf(r.fansCount));
        }
    }
}
