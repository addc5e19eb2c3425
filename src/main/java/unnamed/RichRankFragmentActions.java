/*
 * Adapts RichRankActionListener to RichRankFragment: a row tap opens the user's profile, and the
 * row action shows rewards using the user's rank, reward list and getVestResUrl().
 */
package unnamed;

import com.valnetec.common.rank.RichRankFragment;

public class RichRankFragmentActions implements RichRankActionListener {
    final RichRankFragment fragment;

    public RichRankFragmentActions(final RichRankFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final RankUser user) {
        this.fragment.openUserProfile(user);
    }

    public void onItemAction(final RankUser rankUser) {
        RichRankFragment.showRewards(this.fragment, rankUser.getRank(), rankUser.getRewardList(), rankUser.getVestResUrl());
    }
}
