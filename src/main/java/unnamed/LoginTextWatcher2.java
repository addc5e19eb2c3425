/*
 * Reacts to each edit of the login account field. It sets the activity's sina login flag to
 * whether the field holds text and toggles the account clear button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class LoginTextWatcher2 implements TextWatcher {

	final LoginActivity activity;

	public LoginTextWatcher2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(LoginActivity.getAccountInput(activity).getText().toString())) {
			LoginActivity.setSinaLoginFlag(activity, false);
			// INVISIBLE keeps the layout space.
			LoginActivity.getClearAccountView(activity).setVisibility(View.INVISIBLE);
		} else {
			LoginActivity.setSinaLoginFlag(activity, true);
			// The button is shown only while the field has focus, as in the focus listener; text
			// set without focus leaves its visibility unchanged.
			if (LoginActivity.getAccountInput(activity).hasFocus()) {
				LoginActivity.getClearAccountView(activity).setVisibility(View.VISIBLE);
			}
		}
	}
}
