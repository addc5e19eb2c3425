/*
 * Switches the main ViewPager, without animation, to the contact fragment's page and stores the
 * click time as the start time.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;

public class MainRecentTabClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	public MainRecentTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		long cur_time = System.currentTimeMillis();
		// A click while page 1 is showing and less than REQUEST_CODE_TWO ms after the stored start
		// time first reloads the contact fragment. For example, a gap of 300 reloads only if
		// REQUEST_CODE_TWO exceeds 300.
		if (MainActivity.getViewPager(activity).getCurrentItem() == 1
				&& cur_time - MainActivity.getStartTime(activity) < MainActivity.REQUEST_CODE_TWO) {
			MainActivity.getContactFragment(activity).reload();
		}
		int index = MainActivity.getFragments(activity).indexOf(MainActivity.getContactFragment(activity));
		MainActivity.getViewPager(activity).setCurrentItem(index, false);
		MainActivity.setStartTime(activity, cur_time);
	}

}
