/*
 * Confirm button of the launch dialog. It requests the boss launch for the current room id with
 * the activity's pending open type and passes the result to WolfSummonCallback.
 */
package unnamed;

import com.valnetec.common.game.boss.LaunchBossFightActivity;

class LaunchBossConfirmListener implements android.view.View.OnClickListener {
    final LaunchBossLaunchCallback launcher;

    LaunchBossConfirmListener(LaunchBossLaunchCallback launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(android.view.View v) {
        ServiceLocator2.get(GameEventListener.class).launchBoss(
                ServiceLocator2.get(MainApi.class).getSettings().getRid(),
                LaunchBossFightActivity.getPendingOpenType(launcher.activity),
                new WolfSummonCallback(this, launcher.activity));
    }
}
