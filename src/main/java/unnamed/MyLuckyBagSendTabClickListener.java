/*
 * When the send tab is clicked, switches the pager to page 0 without animation and then resets the
 * send list view.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagSendTabClickListener implements View.OnClickListener {

    final MyLuckyBagFragment fragment;

    public MyLuckyBagSendTabClickListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyLuckyBagFragment.getViewPager(fragment).setCurrentItem(0, false);
        MyLuckyBagFragment.getSendListView(fragment).reset();
    }
}
