package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

import java.util.List;

/**
 * The daily chest's state: its badge shows 1 while the chest of the day is still to open.
 */
public class SignStatusCallback extends ResultCallback3<List> {
    final WelfareActivity activity;

    public SignStatusCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List items) {
        if (code == 0) {
            WelfareActivity.updateChestCountOf(activity, items != null && !items.isEmpty() ? 1 : 0);
        }
    }
}
