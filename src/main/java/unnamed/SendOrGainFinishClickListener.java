/*
 * Finishes the sent or received gifts list activity on click.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.SendOrGainGiftsListActivity;

public class SendOrGainFinishClickListener implements View.OnClickListener {
    final SendOrGainGiftsListActivity activity;

    public SendOrGainFinishClickListener(SendOrGainGiftsListActivity sendOrGainGiftsListActivity) {
        this.activity = sendOrGainGiftsListActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
