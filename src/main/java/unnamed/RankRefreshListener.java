/*
 * On any event, ignoring its name and data, it reads the worn vest key from UserManager, stores it
 * on the activity and passes it to the adapter. The adapter then redraws rows with the new worn
 * state.
 */
package unnamed;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

public class RankRefreshListener implements EventListener {
    final RankAchievementActivity activity;

    public RankRefreshListener(RankAchievementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        RankAchievementActivity.setSelectedKey(activity, ServiceLocator2.get(UserManager.class).getWornVestKey());
        activity.adapter.setSelectedItem(RankAchievementActivity.getSelectedKey(activity));
    }
}
