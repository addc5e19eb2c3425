package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The upload's loading dialog was closed (by the user backing out, or at the end): the image upload
 * still running, if any, is cancelled.
 */
public class UploadDismissListener implements DialogInterface.OnDismissListener {
	final Activity activity;

	public UploadDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		ServiceLocator2.get(UserManager.class).cancelImageUpload();
	}
}
