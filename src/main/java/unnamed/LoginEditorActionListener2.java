/*
 * Moves focus from the login account field to the password field when the keyboard sends its next
 * action or an Enter key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.activity.LoginActivity;

public class LoginEditorActionListener2 implements TextView.OnEditorActionListener {

	final LoginActivity activity;

	public LoginEditorActionListener2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((actionId == EditorInfo.IME_ACTION_NEXT) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			LoginActivity.getPasswordInput(activity).requestFocus();
			// Returning true consumes the action; any other action returns false, so default
			// handling still runs.
			return true;
		}
		return false;
	}

}
