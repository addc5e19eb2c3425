/*
 * Click listener on the registration-success screen that triggers the follow-game action for its
 * activity and does nothing else.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegistSuccessActivity;

public class RegistSuccessClickListener implements View.OnClickListener {

    final RegistSuccessActivity activity;

    public RegistSuccessClickListener(RegistSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegistSuccessActivity.triggerFollowGame(activity);
    }
}
