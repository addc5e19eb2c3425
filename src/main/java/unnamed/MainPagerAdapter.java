/*
 * Serves MainActivity's fragment list to a FragmentPagerAdapter. The page count is the list's
 * size, and each position returns the list entry at that index, cast to Fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.activity.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {
	
	final MainActivity activity;

	public MainPagerAdapter(MainActivity activity, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return MainActivity.getFragments(activity).size();
	}

	@Override
	public Fragment getItem(int pos) {
		return (Fragment) MainActivity.getFragments(activity).get(pos);
	}

}
