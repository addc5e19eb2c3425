package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

/**
 * A tap on the user's own head, name and level in the task dialog opens their profile.
 */
public class AccountClickListener implements View.OnClickListener {
    final TaskWebViewDialog dialog;

    public AccountClickListener(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int uid = ServiceLocator2.get(UserManager.class).getUid();
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(dialog.getActivity(), uid);
    }
}
