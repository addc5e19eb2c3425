package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;

/**
 * Click handler that opens the gift list screen in its "list_type_send" mode for the uid of the
 * user the fragment holds, read at click time.
 */
public class MyAccountSentGiftsClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountSentGiftsClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SendOrGainGiftsListActivity.start(fragment.getActivity(), "list_type_send", MyAccountDetailFragment.getUserInfo(fragment).getUid());
	}

}
