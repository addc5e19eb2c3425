/*
 * Click listener that closes the registration activity on any click, just as the back listener
 * does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegisterActivity;

public class RegisterFinishClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    public RegisterFinishClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
