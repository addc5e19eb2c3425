/*
 * Back button handler for registration: a click finishes the activity, whichever step the pager is
 * on.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegisterActivity;

public class RegisterBackClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    public RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
