/*
 * On click, launches RankExplainFragment from the global rank list activity with the charm list
 * reward explanation title and type 2.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.GlobalRankListActivity;
import com.valnetec.common.rank.RankExplainFragment;

public class RankExplainType2ClickListener implements View.OnClickListener {
    final GlobalRankListActivity activity;

    public RankExplainType2ClickListener(GlobalRankListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        (new FragmentLauncher(this.activity.getActivity(), RankExplainFragment.class)).withArgs(RankExplainFragment.createArguments("魅力榜奖励说明", 2)).start();
    }
}
