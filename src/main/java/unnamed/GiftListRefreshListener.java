package unnamed;

import com.valnetec.coco.fragment.MyGiftsListFragment;

/**
 * Pull to refresh on the received-gifts list: the first page again.
 */
public class GiftListRefreshListener implements OnRefreshListener {
    final MyGiftsListFragment fragment;

    public GiftListRefreshListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyGiftsListFragment.refresh(fragment);
    }
}
