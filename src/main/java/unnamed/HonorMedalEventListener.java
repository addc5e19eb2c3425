package unnamed;

import com.valnetec.common.me.medal.HonorListActivity;

/** A medal was completed (TYPE_ON_MEDAL_COMPLETE): the honor list loads its medals again. */
public class HonorMedalEventListener implements EventListener<SortTask<UserMedalInfo>> {
    final HonorListActivity activity;

    public HonorMedalEventListener(HonorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, SortTask<UserMedalInfo> data) {
        HonorListActivity.triggerFetchMedalList(activity);
    }
}
