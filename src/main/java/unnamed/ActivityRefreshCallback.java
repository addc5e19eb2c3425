/*
 * Reloads the treasure list whenever a refresh is triggered, by calling the list request of the
 * activity it was built with.
 */
package unnamed;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;

public class ActivityRefreshCallback implements RefreshListener6 {
    final MyWolfTreasureActivity activity;

    public ActivityRefreshCallback(MyWolfTreasureActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onRefresh() {
        MyWolfTreasureActivity.requestTreasureList(activity);
    }
}
