/*
 * Page-change listener that keeps the bag tab indicator in step with the ViewPager by selecting
 * the tab at the newly selected page index.
 */
package unnamed;

import com.valnetec.common.me.MyBagFragment;

/**
 * 背包翻页监听器
 * 
 */
public class BagPageChangeListener extends EmptyPageChangeListener {
	final MyBagFragment fragment;

	public BagPageChangeListener(MyBagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		MyBagFragment.getTypeIndicator(fragment).setSelectedItem(position);
	}
}
