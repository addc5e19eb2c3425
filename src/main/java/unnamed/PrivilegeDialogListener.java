/*
 * Click listener that builds and shows a new privilege dialog on the TaskMainActivity for every
 * click, so repeated clicks create separate dialogs.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class PrivilegeDialogListener implements View.OnClickListener {
    final TaskMainActivity activity;

    public PrivilegeDialogListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        new PrivilegeDialog(activity).show();
    }
}
