/*
 * Shows the game coin auto-exchange state on the MeFragment when a query returns. With result 0,
 * data 0 shows the off label and 1 the on label, and any other data value leaves the text
 * unchanged. A non-zero result shows the fetch-failed label.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class AutoExchangeStatusCallback extends ResultCallback3 {
    final MeFragment fragment;

    public AutoExchangeStatusCallback(MeFragment fragment, Object loadingKey) {
        super(loadingKey);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String message, Object data) {
        handleAutoExchangeStatus(ret, message, (Integer) data);
    }

    public void handleAutoExchangeStatus(int result, String msg, Integer resp) {
        if (result == 0) {
            if (resp == 0) {
                MeFragment.getGameCoinAutoExchangeText(this.fragment).setText("自动兑换：关闭");
            } else if (resp == 1) {
                MeFragment.getGameCoinAutoExchangeText(this.fragment).setText("自动兑换：开启");
            }
        } else {
            MeFragment.getGameCoinAutoExchangeText(this.fragment).setText("自动兑换：获取失败");
        }
    }
}
