package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * The level rewards stat: the level badge shows how many level rewards wait.
 */
public class TaskProgressCallback extends ResultCallback3<IdSelection> {
    final WelfareActivity activity;

    public TaskProgressCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, IdSelection stat) {
        if (code == 0 && stat != null && stat.getIds() != null) {
            WelfareActivity.updateLevelCountOf(activity, stat.getIds().size());
        }
    }
}
