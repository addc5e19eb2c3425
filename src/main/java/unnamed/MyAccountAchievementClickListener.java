package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;
import com.valnetec.coco.rank.activity.RankAchievementActivity;

/**
 * Click handler on the account screen that launches the rank achievement screen from the
 * fragment's activity.
 */
public class MyAccountAchievementClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountAchievementClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		RankAchievementActivity.launch(fragment.getActivity());
	}

}
