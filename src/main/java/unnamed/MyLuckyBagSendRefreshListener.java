/*
 * On refresh of the send list, resets the page counter to 1 before requesting, so the result
 * callback replaces the list instead of appending to it.
 */
package unnamed;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagSendRefreshListener implements RefreshListener6 {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagSendRefreshListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyLuckyBagFragment.setPage(fragment,1);
        MyLuckyBagFragment.requestBagsOf(fragment,"send");
    }

}
