/*
 * Click handler that empties the LoginActivity password field, reached through the static
 * getPasswordInput accessor on the stored activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class ClearPasswordClickListener2 implements View.OnClickListener {

	final LoginActivity activity;

	public ClearPasswordClickListener2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.getPasswordInput(activity).setText(null);
	}
}
