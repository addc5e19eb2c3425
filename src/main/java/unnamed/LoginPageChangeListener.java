/*
 * Sends analytics when a login page is selected: pages 1 and 2 send LOGIN_INIT and page 3 sends
 * REGISTER_INIT. Each is sent only while the activity's waiting-auth flag is clear, and the flag
 * is set before sending.
 */
package unnamed;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.core.CocoCoreApplication;

public class LoginPageChangeListener extends EmptyPageChangeListener {

    final RegistLoginActivity activity;

    public LoginPageChangeListener(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 1:
            case 2:
                // Because pages 1 to 3 share one flag, moving from page 1 to page 3 sends no
                // REGISTER_INIT while the flag stays set.
                if (!RegistLoginActivity.isWaitingAuth(activity)) {
                    RegistLoginActivity.setWaitingAuth(activity, true);
                    Analytics.trackEvent(CocoCoreApplication.getAppContext(), "LOGIN_INIT");
                }
                break;
            case 3:
                if (!RegistLoginActivity.isWaitingAuth(activity)) {
                    RegistLoginActivity.setWaitingAuth(activity, true);
                    Analytics.trackEvent(CocoCoreApplication.getAppContext(), "REGISTER_INIT");
                }
                break;
            default:
                break;
        }
    }
}
