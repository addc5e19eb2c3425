/*
 * Click handler that launches WolfScoreDetailActivity from the activity hosting the rank list
 * fragment; the fragment must be attached, since getActivity() supplies the starting context.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfRankListFragment;
import com.valnetec.common.game.wolf.WolfScoreDetailActivity;

public class WolfRankScoreDetailListener implements View.OnClickListener {
    final WolfRankListFragment fragment;

    public WolfRankScoreDetailListener(WolfRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WolfScoreDetailActivity.start(this.fragment.getActivity());
    }
}
