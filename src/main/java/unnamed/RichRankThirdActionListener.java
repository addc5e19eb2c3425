/*
 * Click handler tied to one RankUser that asks RichRankFragment to open that user's profile
 * through openUserProfile.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RichRankFragment;

public class RichRankThirdActionListener implements android.view.View.OnClickListener {
    final RichRankFragment fragment;
    final RankUser item;

    public RichRankThirdActionListener(final RichRankFragment fragment, final RankUser item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openUserProfile(this.item);
    }
}
