/*
 * Closes the global rank list screen by finishing its activity when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.GlobalRankListActivity;

public class GlobalRankCloseClickListener implements View.OnClickListener {
    final GlobalRankListActivity activity;

    public GlobalRankCloseClickListener(GlobalRankListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
