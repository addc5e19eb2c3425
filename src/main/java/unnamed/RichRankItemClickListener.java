/*
 * Shows rewards for a whole result rather than a single user: the position fixed at construction
 * and the RankData's rewards and title go to showRewards. The RankData fields are read at click
 * time, so the listener passes on whatever they hold at that moment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RichRankFragment;

public class RichRankItemClickListener implements android.view.View.OnClickListener
{
    final RichRankFragment fragment;
    final int position;
    final RankData result;

    public RichRankItemClickListener(final RichRankFragment fragment, final int position,
                                     final RankData result) {
        this.fragment = fragment;
        this.position = position;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        RichRankFragment.showRewards(fragment, this.position, this.result.rewards, this.result.title);
    }
}
