/*
 * On refresh of the take list, resets the page counter to 1 before requesting, so the result
 * callback replaces the list instead of appending to it.
 */
package unnamed;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagTakeRefreshListener implements RefreshListener6 {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagTakeRefreshListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyLuckyBagFragment.setPage(fragment, 1);
        MyLuckyBagFragment.requestBagsOf(fragment,"take");
    }
}
