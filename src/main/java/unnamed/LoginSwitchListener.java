/*
 * Forwards keyboard state changes to the login activity: a true state calls onPageIdle and a false
 * state calls onPageReset.
 */
package unnamed;

import com.valnetec.coco.activity.RegistLoginActivity;

public class LoginSwitchListener implements KeyboardListener {

    final RegistLoginActivity activity;

    public LoginSwitchListener(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean b) {
        if (b) {
            activity.onPageIdle();
        } else {
            activity.onPageReset();
        }
    }
}
