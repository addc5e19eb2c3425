package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.ClanMedalListActivity;

/**
 * The retry button under an empty medal list: loads the medals again.
 */
public class MedalListRetryListener implements View.OnClickListener {
    final ClanMedalListActivity activity;

    public MedalListRetryListener(ClanMedalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClanMedalListActivity.getEmptyRefreshLayout(activity).autoRefresh();
    }
}
