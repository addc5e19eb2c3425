/*
 * Click handler that empties the LoginActivity account field, reached through the static
 * getAccountInput accessor on the stored activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class ClearUsernameClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public ClearUsernameClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.getAccountInput(activity).setText(null);
	}

}
