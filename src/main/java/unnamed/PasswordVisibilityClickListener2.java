/*
 * Toggles whether the login password is shown. It flips the activity's visibility flag, sets the
 * field's transformation method and the icon to match, then places the cursor.
 */
package unnamed;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.LoginActivity;

public class PasswordVisibilityClickListener2 implements View.OnClickListener {

	final LoginActivity activity;

	public PasswordVisibilityClickListener2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position;
		LoginActivity.setPasswordVisible(activity, !LoginActivity.isPasswordVisible(activity));
		// The flag is read back after the flip, so a field that was hidden becomes plain text with
		// the login_visual icon.
		if (LoginActivity.isPasswordVisible(activity)) {
			LoginActivity.getPasswordInput(activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			LoginActivity.getLogoView(activity).setImageResource(R.drawable.login_visual);
		} else {
			LoginActivity.getPasswordInput(activity).setTransformationMethod(PasswordTransformationMethod.getInstance());
			LoginActivity.getLogoView(activity).setImageResource(R.drawable.login_eyes);
		}
		if (!TextUtils.isEmpty(LoginActivity.getPasswordInput(activity).getText().toString())) {
			// The position is the trimmed length, so for "ab " the cursor goes to 2, not 3; an
			// empty field uses 0.
			position = LoginActivity.getPasswordInput(activity).getText().toString().trim().length();
		} else {
			position = 0;
		}
		LoginActivity.getPasswordInput(activity).setSelection(position);
	}

}
