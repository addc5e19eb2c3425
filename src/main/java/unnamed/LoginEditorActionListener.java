/*
 * Editor-action listener that starts a login attempt when the done action or an enter key event
 * arrives, and leaves every other action to the default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.activity.LoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME "done" action or the enter key
        if (i != EditorInfo.IME_ACTION_DONE && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            // Returning false hands the action back to the system; a null key event together with
            // an action other than done also ends here.
            return false;
        }
        LoginActivity.callAttemptLogin(this.activity);
        return true;
    }
}
