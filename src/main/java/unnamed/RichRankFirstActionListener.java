/*
 * Click handler tied to one RankUser that asks RichRankFragment to open that user's profile
 * through openUserProfile.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RichRankFragment;

public class RichRankFirstActionListener implements android.view.View.OnClickListener {
    final RichRankFragment fragment;
    final RankUser item;

    public RichRankFirstActionListener(final RichRankFragment fragment, final RankUser item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openUserProfile(this.item);
    }
}
