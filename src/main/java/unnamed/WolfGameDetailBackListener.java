package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfGameDetailActivity;

/**
 * The title bar's back button of the wolf game rules screen: closes it.
 */
public class WolfGameDetailBackListener implements View.OnClickListener {
    final WolfGameDetailActivity activity;

    public WolfGameDetailBackListener(WolfGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
