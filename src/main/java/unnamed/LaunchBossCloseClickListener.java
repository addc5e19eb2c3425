/*
 * Click listener that finishes the launch activity, closing the boss summon screen with no other
 * action.
 */
package unnamed;

import com.valnetec.common.game.boss.LaunchBossFightActivity;

public class LaunchBossCloseClickListener implements android.view.View.OnClickListener {
    final LaunchBossFightActivity activity;

    public LaunchBossCloseClickListener(LaunchBossFightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
