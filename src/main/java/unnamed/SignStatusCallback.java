package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * The daily chest's state (0 not opened today, 1 opened): its badge shows 1 while the chest of the
 * day is still to open.
 */
public class SignStatusCallback extends ResultCallback3<Integer> {
    final WelfareActivity activity;

    public SignStatusCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer state) {
        if (code == 0) {
            WelfareActivity.updateChestCountOf(activity, state != null && state == 0 ? 1 : 0);
        }
    }
}
