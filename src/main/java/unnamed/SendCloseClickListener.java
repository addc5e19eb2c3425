/*
 * Click handler that finishes SendRedbagActivity, closing the send screen without sending.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.redbag.SendRedbagActivity;

public class SendCloseClickListener implements View.OnClickListener {

    final SendRedbagActivity activity;

    public SendCloseClickListener(SendRedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
