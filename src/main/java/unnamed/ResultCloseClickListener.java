/*
 * Click handler that closes OpenRedbagResultActivity without forwarding anything, unlike
 * ResultActionClickListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.redbag.OpenRedbagResultActivity;

public class ResultCloseClickListener implements View.OnClickListener {

    final OpenRedbagResultActivity activity;

    public ResultCloseClickListener(OpenRedbagResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
