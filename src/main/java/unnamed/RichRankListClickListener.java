/*
 * Opens the rewards view for a row, using a list and position fixed at construction and the
 * RankUser's getVestResUrl(). The URL fills the same argument that RichRankItemClickListener fills
 * with a title. The list is raw-typed and passed through unchanged.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RichRankFragment;

import java.util.List;

public class RichRankListClickListener implements android.view.View.OnClickListener {
    final RichRankFragment fragment;
    final int position;
    final List list;
    final RankUser item;

    public RichRankListClickListener(final RichRankFragment fragment, final int position, final List list, final RankUser item) {
        this.fragment = fragment;
        this.position = position;
        this.list = list;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RichRankFragment.showRewards(this.fragment, this.position, this.list, this.item.getVestResUrl());
    }
}
