package unnamed;

import com.valnetec.coco.fragment.LoginFragment;

/**
 * Phone login page: slides the logo away while the keyboard is up and back when it closes. The
 * listener is set before the page has views, so it waits for them.
 */
public class LoginKeyboardListener implements KeyboardListener {
    final LoginFragment fragment;

    public LoginKeyboardListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardStateChanged(boolean visible) {
        if (fragment.rootView == null || LoginFragment.getRegistLoginActivity(fragment) == null) {
            return;
        }
        if (visible) {
            fragment.playHideAnimation();
        } else {
            fragment.playShowAnimation();
        }
    }
}
