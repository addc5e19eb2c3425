package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.coco.rank.fragment.GlobalRankTipsFragment;

/** The tips button of the coco rank list: shows how the boards are ranked (GlobalRankTipsFragment). */
public class GlobalRankTipsClickListener implements View.OnClickListener {
    final FragmentActivity activity;

    public GlobalRankTipsClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalRankTipsFragment.newInstance().show(activity.getSupportFragmentManager(), "GlobalRankTipsFragment");
    }
}
