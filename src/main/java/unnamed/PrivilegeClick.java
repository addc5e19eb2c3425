/*
 * Opens a new PrivilegeDialog over the task dialog's activity on each click; nothing is kept, so
 * repeated clicks create separate dialogs.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class PrivilegeClick implements View.OnClickListener {
    final TaskWebViewDialog dialog;

    public PrivilegeClick(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new PrivilegeDialog(dialog.getActivity()).show();
    }
}
