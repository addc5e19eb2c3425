/*
 * Click handler that only writes a debug log entry under the LoginActivity tag; it changes no
 * state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class LoginLogClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginLogClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger2.debug("LoginActivity", "onClick");
	}

}
