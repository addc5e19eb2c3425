/*
 * Tapping the view this is set on finishes the activity at once, with no confirmation step.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.redbag.activity.SendRedbagActivity;

/**
 * Closes the send red packet screen (coco).
 */
public class SendBackClickListener implements View.OnClickListener {
    final SendRedbagActivity activity;

    public SendBackClickListener(SendRedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
