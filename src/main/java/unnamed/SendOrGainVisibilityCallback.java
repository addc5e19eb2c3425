/*
 * Shows the gift screen's anchor view when a lookup succeeds with a non-empty string.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.gift.SendOrGainGiftsListActivity;

public class SendOrGainVisibilityCallback extends ResultCallback3 {
    final SendOrGainGiftsListActivity activity;

    public SendOrGainVisibilityCallback(SendOrGainGiftsListActivity sendOrGainGiftsListActivity, Object isDestroyed) {
        super(isDestroyed);
        this.activity = sendOrGainGiftsListActivity;
    }

    public void onResult(int code, String msg, Object data) {
        updateVisibility(code, msg, (String) data);
    }

    public void updateVisibility(int state, String msg, String obj) {
        // Nothing here hides the view, so a failed or empty result leaves it as it was.
        if (state == 0 && !TextUtils.isEmpty(obj)) {
            SendOrGainGiftsListActivity.getAnchorView(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
