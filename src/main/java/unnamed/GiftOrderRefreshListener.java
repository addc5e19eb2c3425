package unnamed;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;

/** Pull-to-refresh of the coco gift contribution board: the first page again. */
public class GiftOrderRefreshListener implements OnRefreshListener {
    final MyGainGiftOrderActivity activity;

    public GiftOrderRefreshListener(MyGainGiftOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MyGainGiftOrderActivity.refresh(activity);
    }
}
