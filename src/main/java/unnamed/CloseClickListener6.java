/*
 * Click listener that finishes the TaskMainActivity it was built with, closing that screen
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class CloseClickListener6 implements View.OnClickListener {
    final TaskMainActivity activity;

    public CloseClickListener6(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
