/*
 * Maps a tapped position in the other welfare hub to a screen. Every start uses the host's
 * getActivity() as its context, so a null there would reach each starter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;
import com.valnetec.common.me.welfare.DialAwardActivity;
import com.valnetec.common.me.welfare.LevelRewardActivity;
import com.valnetec.common.me.welfare.SignInActivity;
import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * Opens the entry tapped in the welfare grid: sign-in, level rewards, the lucky dial or the daily
 * chest, in the grid's order.
 */
public class WelfareItemClickListener implements AdapterView.OnItemClickListener {
    final WelfareActivity activity;

    public WelfareItemClickListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no case past 3, so extra entries added to the grid would do nothing.
        switch (position) {
            case 0:
                // Sign-in and the dial go through ToastDialogUtil.startPluginActivity with null
                // extras. Level rewards and the chest use their own static starters.
                ToastDialogUtil.startPluginActivity(activity.getActivity(), SignInActivity.class, null);
                break;
            case 1:
                LevelRewardActivity.startLevelReward(activity.getActivity());
                break;
            case 2:
                ToastDialogUtil.startPluginActivity(activity.getActivity(), DialAwardActivity.class, null);
                break;
            case 3:
                WolfTreasureBoxActivity.start(activity.getActivity());
                break;
            default:
                break;
        }
    }
}
