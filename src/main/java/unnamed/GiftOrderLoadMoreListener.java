package unnamed;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;

/** The end of the coco gift contribution board reached: the next page. */
public class GiftOrderLoadMoreListener implements OnLoadMoreListener {
    final MyGainGiftOrderActivity activity;

    public GiftOrderLoadMoreListener(MyGainGiftOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        MyGainGiftOrderActivity.loadMore(activity);
    }
}
