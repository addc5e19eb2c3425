package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;
import com.valnetec.common.follow.FollowAndFansListFragment;

/**
 * Click handler that opens the follow and fans list with the last flag false, for the shown user's
 * uid and whether their sex code is 1.
 */
public class MyAccountFollowClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountFollowClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The arguments are built on each click, so they use the user info the fragment holds at
		// that moment.
		Bundle args = FollowAndFansListFragment.createArguments(MyAccountDetailFragment.getUserInfo(fragment).getUid(), MyAccountDetailFragment
				.getUserInfo(fragment).getSex() == 1, false);
		new FragmentLauncher(fragment.getActivity(), FollowAndFansListFragment.class).withArgs(args).withExtendsFrom(2).start();
	}

}
