/*
 * Performs logout after confirmation: it cancels all notifications, starts the login screen in
 * logout mode and finishes the settings activity. It then posts the finish-activity event type
 * with a new IndexedValue payload.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.manager.NotificationManager;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener2 parent;

    LogoutConfirmListener(LogoutClickListener2 logoutClickListener) {
        this.parent = logoutClickListener;
    }

    @Override
    public void onClick(View view) {
        NotificationManager.getInstance().cancelAll();
        // The activity is needed as context for the launch, so it is finished only after the login
        // screen has been started.
        RegistLoginActivity.startWithLogout(parent.fragment.getActivity());
        parent.fragment.getActivity().finish();
        EventManager.getInstance().post("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY", new IndexedValue());
    }
}
