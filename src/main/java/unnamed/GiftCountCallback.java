/*
 * Writes the count from the query into the MeFragment's gold bean text on result 0. Failures leave
 * the text unchanged, and a null count is shown as the text null.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class GiftCountCallback extends ResultCallback3 {
    final MeFragment fragment;

    public GiftCountCallback(MeFragment fragment, Object loadingKey) {
        super(loadingKey);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String message, Object data) {
        handleGiftCountResult(ret, message, (Integer) data);
    }

    public void handleGiftCountResult(int result, String msg, Integer resp) {
        if (result == 0) {
            MeFragment.getGoldBeanCountText(this.fragment).setText(String.valueOf(resp));
        }
    }
}
