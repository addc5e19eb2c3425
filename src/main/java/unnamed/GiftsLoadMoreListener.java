package unnamed;

import com.valnetec.common.me.MyGiftsListFragment;

/** Scrolling to the end of the received gifts: asks for the next page. */
public class GiftsLoadMoreListener implements LoadMoreCallback5 {
    final MyGiftsListFragment fragment;

    public GiftsLoadMoreListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MyGiftsListFragment.doLoadMoreGifts(fragment);
    }
}
