package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;
import com.valnetec.common.me.MyGameDetailActivity;

/**
 * Click handler that opens the game detail screen for the uid of the user held by the account
 * fragment, reading the uid on each click.
 */
public class MyAccountGameClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountGameClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyGameDetailActivity.start(this.fragment.getActivity(), MyAccountDetailFragment.getUserInfo(this.fragment).getUid());
	}

}
