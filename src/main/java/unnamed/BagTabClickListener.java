/*
 * Tab click listener that switches the bag ViewPager to the clicked tab's index without a scroll
 * animation; the tab text itself is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MyBagFragment;

/**
 * 背包分类点击事件
 *
 */
public class BagTabClickListener implements OnItemClickListener<String> {
	final MyBagFragment fragment;

	public BagTabClickListener(MyBagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position, String tab) {
		MyBagFragment.getViewPager(fragment).setCurrentItem(position, false);
	}
}
