/*
 * Asks the fragment to request more sent-bag records when the send list calls for load-more.
 */
package unnamed;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagSendListener implements LoadMoreCallback5 {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagSendListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MyLuckyBagFragment.requestBagsOf(fragment,"send");
    }
}
