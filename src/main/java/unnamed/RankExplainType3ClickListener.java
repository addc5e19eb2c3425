/*
 * On click, launches RankExplainFragment from the global rank list activity with the bull fight
 * list reward explanation title and type 3.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.GlobalRankListActivity;
import com.valnetec.common.rank.RankExplainFragment;

public class RankExplainType3ClickListener implements View.OnClickListener {
    final GlobalRankListActivity activity;

    public RankExplainType3ClickListener(GlobalRankListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        (new FragmentLauncher(this.activity.getActivity(), RankExplainFragment.class)).withArgs(RankExplainFragment.createArguments("斗牛榜奖励说明", 3)).start();
    }
}
