/*
 * Switches the main ViewPager, without animation, to the page holding the me fragment, found by
 * its index in the activity's fragment list.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;

public class MainSecondTabClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	public MainSecondTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = MainActivity.getFragments(activity).indexOf(MainActivity.getMeFragment(activity));
		MainActivity.getViewPager(activity).setCurrentItem(index, false);
	}

}
