package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SelfProfileUpdateActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Click handler that opens the profile update screen from the account fragment's activity, passing
 * no user data.
 */
public class MyAccountProfileEditClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountProfileEditClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SelfProfileUpdateActivity.start(this.fragment.getActivity());
	}

}
