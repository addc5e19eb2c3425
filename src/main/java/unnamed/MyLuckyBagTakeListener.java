/*
 * Asks the fragment to request more taken-bag records when the take list calls for load-more.
 */
package unnamed;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

public class MyLuckyBagTakeListener implements LoadMoreCallback5 {
    final MyLuckyBagFragment fragment;

    public MyLuckyBagTakeListener(final MyLuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MyLuckyBagFragment.requestBagsOf(fragment,"take");
    }


}
