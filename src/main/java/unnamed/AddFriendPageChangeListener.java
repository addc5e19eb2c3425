/*
 * ViewPager page-change listener for the add-friend fragment. All three callbacks are empty, so
 * scrolling or selecting a page does no work here.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.fragment.add.AddFriendFragment;

public class AddFriendPageChangeListener implements ViewPager.OnPageChangeListener {
    final AddFriendFragment fragment;

    public AddFriendPageChangeListener(AddFriendFragment addFriendFragment) {
        this.fragment = addFriendFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
