package unnamed;

import com.valnetec.coco.activity.BaseKickActivity;

/**
 * Shows the kick dialog once when the account is signed out elsewhere (status 3) or by the
 * server (status 4) while the screen is in front.
 */
public class LoginStatusChangedListener implements EventListener<LoginStatusEvent> {
    final BaseKickActivity activity;

    public LoginStatusChangedListener(BaseKickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, LoginStatusEvent event) {
        if (event == null || event.status == null) {
            return;
        }
        int status = event.status;
        if ((status == 3 || status == 4) && BaseKickActivity.getKickDialog(activity) == null && !activity.isFinishing()) {
            KickDialog dialog = new KickDialog(activity);
            BaseKickActivity.setKickDialog(activity, dialog);
            dialog.show();
        }
    }
}
