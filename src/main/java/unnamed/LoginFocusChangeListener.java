/*
 * Shows the account clear button only while the account field has focus and holds text. Losing
 * focus or an empty field hides it with INVISIBLE, matching how LoginTextWatcher2 hides the same
 * button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class LoginFocusChangeListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	public LoginFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			LoginActivity.getClearAccountView(activity).setVisibility(View.INVISIBLE);
		} else if (TextUtils.isEmpty(LoginActivity.getAccountInput(activity).getText().toString())) {
			LoginActivity.getClearAccountView(activity).setVisibility(View.INVISIBLE);
		} else {
			LoginActivity.getClearAccountView(activity).setVisibility(View.VISIBLE);
		}
	}

}
