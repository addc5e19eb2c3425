/*
 * Moves focus from the login page's account field to the password field on the keyboard's next
 * action or an enter key, and consumes that event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.fragment.LoginFragment;

/**
 * Phone login page: "next" (or enter) in the account field moves on to the password.
 */
public class AccountEditorActionListener implements TextView.OnEditorActionListener {
    final LoginFragment fragment;

    public AccountEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for soft-keyboard actions, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            LoginFragment.getPasswordInput(fragment).requestFocus();
            return true;
        }
        return false;
    }
}
