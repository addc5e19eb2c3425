/*
 * When the take tab is clicked, switches the pager to page 1 without animation and then resets the
 * take list view.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagTakeTabClickListener implements View.OnClickListener {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagTakeTabClickListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyLuckyBagFragment.getViewPager(fragment).setCurrentItem(1, false);
        MyLuckyBagFragment.getTakeListView(fragment).reset();
    }

}
