package unnamed;

import com.valnetec.common.me.medal.HonorListActivity;

import java.util.ArrayList;

/** The medals of the honor list: fills the grid and the honor score. */
public class HonorMedalListCallback extends ResultCallback3<ArrayList<UserMedalInfo>> {
    final HonorListActivity activity;

    public HonorMedalListCallback(HonorListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<UserMedalInfo> medals) {
        if (code != 0 || medals == null) return;
        HonorListActivity.getMedalAdapter(activity).setItems(medals);
        HonorListActivity.getMedalAdapter(activity).notifyDataSetChanged(); // setItems does not notify
        HonorListActivity.setMedalScore(activity, HonorMedalAdapter.scoreOf(medals));
        HonorListActivity.triggerUpdateScoreText(activity);
    }
}
