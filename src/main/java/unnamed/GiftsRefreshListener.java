package unnamed;

import com.valnetec.common.me.MyGiftsListFragment;

/** Pull-to-refresh of the received gifts: asks for the first page again. */
public class GiftsRefreshListener implements RefreshListener6 {
    final MyGiftsListFragment fragment;

    public GiftsRefreshListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyGiftsListFragment.doLoadGifts(fragment);
    }
}
