package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;
import com.valnetec.common.me.medal.HonorListActivity;

/**
 * Click handler that opens the honor list for the current user, passing uid, head image url and a
 * display name.
 */
public class MyAccountHonorClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountHonorClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty covers both null and "", and either one is replaced by "我" so the
		// screen always gets a name.
		HonorListActivity.startHonorList(fragment.getActivity(), MyAccountDetailFragment.getUserInfo(fragment).getUid(), MyAccountDetailFragment.getUserInfo(fragment).getHeadImgUrl(), 
				TextUtils.isEmpty(MyAccountDetailFragment.getUserInfo(fragment).getNickname()) ? "我" : MyAccountDetailFragment.getUserInfo(fragment).getNickname());
	}

}
