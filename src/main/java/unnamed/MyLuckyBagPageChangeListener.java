/*
 * Keeps the bag dialog's two tab labels in step with the pager. Page 0 selects the send tab and
 * page 1 selects the take tab. The selected tab gets color new_c10 and the other gets new_c1. Any
 * other position changes nothing, and scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagPageChangeListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets both the selected flag and the text color on both tabs, so neither tab
        // keeps the look of the page shown before.
        switch (position) {
            case 0:
                MyLuckyBagFragment.getSendTab(fragment).setSelected(true);
                MyLuckyBagFragment.getTakeTab(fragment).setSelected(false);
                MyLuckyBagFragment.getSendTab(fragment).setTextColor(fragment.getResources().getColor(R.color.new_c10));
                MyLuckyBagFragment.getTakeTab(fragment).setTextColor(fragment.getResources().getColor(R.color.new_c1));
                break;
            case 1:
                MyLuckyBagFragment.getTakeTab(fragment).setSelected(true);
                MyLuckyBagFragment.getSendTab(fragment).setSelected(false);
                MyLuckyBagFragment.getSendTab(fragment).setTextColor(fragment.getResources().getColor(R.color.new_c1));
                MyLuckyBagFragment.getTakeTab(fragment).setTextColor(fragment.getResources().getColor(R.color.new_c10));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
