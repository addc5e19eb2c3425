/*
 * Switches the main ViewPager, without the scroll animation, to the page holding the home
 * fragment, found by its index in the activity's fragment list.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.common.base.BaseFragment;

public class MainCurrentTabClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	public MainCurrentTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = MainActivity.getFragments(activity).indexOf((BaseFragment) MainActivity.getHomeFragment(activity));
		MainActivity.getViewPager(activity).setCurrentItem(index, false);
	}

}
