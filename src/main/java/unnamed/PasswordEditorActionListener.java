/*
 * Starts the login fragment's login attempt from the keyboard and reports the action as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.fragment.LoginFragment;

/**
 * Phone login page: "done" (or enter) in the password field logs in.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final LoginFragment fragment;

    public PasswordEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event may be null for IME actions, so the enter key is checked only when one exists.
        // Any other action returns false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            LoginFragment.callAttemptLogin(fragment);
            return true;
        }
        return false;
    }
}
