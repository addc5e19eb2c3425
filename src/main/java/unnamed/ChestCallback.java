package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

import java.util.Map;

/**
 * The sign-in state (sign.info): the sign badge counts the sign-in rewards waiting, plus today's
 * sign-in while it is not done.
 */
public class ChestCallback extends ResultCallback3<Map> {
    final WelfareActivity activity;

    public ChestCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Map info) {
        if (code == 0 && info != null) {
            int waiting = Math.max(0, MapReader.getInt(info, "wait_gain_num", 0));
            int unsigned = MapReader.getInt(info, "sign_today") == 1 ? 0 : 1;
            WelfareActivity.updateSignCountOf(activity, waiting + unsigned);
        }
    }
}
