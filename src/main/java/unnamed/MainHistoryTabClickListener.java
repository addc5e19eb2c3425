/*
 * Switches the main ViewPager, without animation, to the discover fragment's page. It records the
 * click time as the activity's start time, which MainRecentTabClickListener reads.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;

public class MainHistoryTabClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	public MainHistoryTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		long cur_time = System.currentTimeMillis();
		int index = MainActivity.getFragments(activity).indexOf(MainActivity.getDiscoverFragment(activity));
		MainActivity.getViewPager(activity).setCurrentItem(index, false);
		MainActivity.setStartTime(activity, cur_time);
	}

}
