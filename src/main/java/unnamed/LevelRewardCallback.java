/*
 * Takes the reply to a request for the remaining dial turns and writes that count onto the welfare
 * list's lottery item.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * The dial turns the user has left: the lucky-dial badge shows them.
 */
public class LevelRewardCallback extends ResultCallback3<Integer> {
    final WelfareActivity activity;

    public LevelRewardCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer remain) {
        // A failed reply or a missing count leaves the badge unchanged.
        if (code == 0 && remain != null) {
            WelfareAdapter adapter = WelfareActivity.getWelfareAdapter(activity);
            // A negative count is clamped to zero, so -2 shows as 0.
            adapter.setItemCount(R.drawable.icon2_lottery, Math.max(0, remain.intValue()));
            adapter.notifyDataSetChanged();
        }
    }
}
