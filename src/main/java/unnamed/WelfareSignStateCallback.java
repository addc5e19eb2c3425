/*
 * Result handler for the sign-in state request that refreshes the coco grid's sign badge when the
 * answer succeeds.
 */
package unnamed;

import com.valnetec.coco.welfare.WelfareActivity;

import java.util.Map;

/** sign.info answered: the coco grid's sign badge shows the rewards waiting ("wait_gain_num"). */
public class WelfareSignStateCallback extends ResultCallback3<Map> {
    final WelfareActivity activity;

    public WelfareSignStateCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        // A non-zero code leaves the badge as it is. The count shown comes from CounterApi's
        // getCounterIndex, not from the map passed in.
        if (code == 0) {
            WelfareActivity.updateSignCountOf(activity, ServiceLocator2.get(CounterApi.class).getCounterIndex());
        }
    }
}
