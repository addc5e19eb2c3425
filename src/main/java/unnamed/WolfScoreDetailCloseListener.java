/*
 * Click handler that finishes the score detail activity it was given.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfScoreDetailActivity;

public class WolfScoreDetailCloseListener implements View.OnClickListener {
    final WolfScoreDetailActivity activity;

    public WolfScoreDetailCloseListener(WolfScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
