/*
 * Opens the wolf score detail screen when the bound view is clicked, passing the global rank list
 * activity to WolfScoreDetailActivity.start.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfScoreDetailActivity;
import com.valnetec.common.rank.GlobalRankListActivity;

public class ScoreDetailClickListener implements View.OnClickListener {
    final GlobalRankListActivity activity;

    public ScoreDetailClickListener(GlobalRankListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        WolfScoreDetailActivity.start(this.activity);
    }
}
