/*
 * Item click handler for the game list. It matches the clicked row id against the three static
 * entry keys and starts the guess game through the room activity, or the bullfight or boss fight
 * launch screens. With no room activity it does nothing. Otherwise it dismisses the fragment after
 * any click, including a row whose id matches no entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.game.boss.LaunchBossFightActivity;
import com.valnetec.common.room.dialog.LaunchGameFragment;

public class LaunchGameItemClickListener implements AdapterView.OnItemClickListener {
    final LaunchGameFragment fragment;

    public LaunchGameItemClickListener(LaunchGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LaunchGameFragment.getRoomActivity(fragment) != null) {
            // The row id, not its position, is compared, so the adapter's item ids must be the
            // entry keys.
            if (id == LaunchGameFragment.guessEntry.getKey().intValue()) {
                LaunchGameFragment.getRoomActivity(fragment).launchGuessGame();
            } else if (id == LaunchGameFragment.cowEntry.getKey().intValue()) {
                LaunchBullFightActivtiy.launch(fragment.getBaseActivity(BaseActivity.class), -1);
            } else if (id == LaunchGameFragment.monsterEntry.getKey().intValue()) {
                LaunchBossFightActivity.launch(fragment.getBaseActivity(BaseActivity.class));
            }
            fragment.dismiss();
        }
    }
}
