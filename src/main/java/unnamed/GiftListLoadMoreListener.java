package unnamed;

import com.valnetec.coco.fragment.MyGiftsListFragment;

/**
 * The end of the received-gifts list was reached: the next page.
 */
public class GiftListLoadMoreListener implements OnLoadMoreListener {
    final MyGiftsListFragment fragment;

    public GiftListLoadMoreListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MyGiftsListFragment.loadMore(fragment);
    }
}
