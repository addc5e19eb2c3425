/*
 * Handles the gold auto-exchange text of the MeFragment the same way. With result 0, data 0 writes
 * the off label and 1 the on label, and other values change nothing. Any non-zero result writes
 * the fetch-failed label.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class AutoExchangeSwitchCallback extends ResultCallback3 {
    final MeFragment fragment;

    public AutoExchangeSwitchCallback(MeFragment fragment, Object loadingKey) {
        super(loadingKey);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String message, Object data) {
        handleAutoExchangeSwitch(ret, message, (Integer) data);
    }

    public void handleAutoExchangeSwitch(int result, String msg, Integer resp) {
        if (result == 0) {
            if (resp == 0) {
                MeFragment.getGoldAutoExchangeText(this.fragment).setText("自动兑换：关闭");
            } else if (resp == 1) {
                MeFragment.getGoldAutoExchangeText(this.fragment).setText("自动兑换：开启");
            }
        } else {
            MeFragment.getGoldAutoExchangeText(this.fragment).setText("自动兑换：获取失败");
        }
    }
}
