/*
 * Keeps the main tab bar in step with the ViewPager. On each page selection it calls resetTabs
 * first, then marks the tab for the new position.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.activity.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MainActivity activity;

	public MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		activity.resetTabs();
		// Positions 0 to 3 map to the home, chat, discover and me tabs. The home fragment gets
		// onAccept only at 0 and onDismiss at 1 to 3, and position 3 also refreshes the me
		// fragment's account.
		switch (pos) {
		case 0:
			MainActivity.getHomeTab(activity).setSelected(true);
			MainActivity.getHomeFragment(activity).onAccept();
			break;
		case 1:
			MainActivity.getChatTab(activity).setSelected(true);
			MainActivity.getHomeFragment(activity).onDismiss();
			break;
		case 2:
			MainActivity.getDiscoverTab(activity).setSelected(true);
			MainActivity.getHomeFragment(activity).onDismiss();
			break;
		case 3:
			MainActivity.getMeTab(activity).setSelected(true);
			MainActivity.getHomeFragment(activity).onDismiss();
			MainActivity.getMeFragment(activity).refreshAccount();
			break;
		}
	}

}
