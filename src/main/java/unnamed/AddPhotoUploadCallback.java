package unnamed;

import android.app.Activity;

/**
 * End of the add-photo upload: success returns RESULT_OK to the caller and closes the chooser;
 * a failure keeps it open and shows the reason.
 */
public class AddPhotoUploadCallback extends ResultCallback3<Object> {
	final Activity activity;

	public AddPhotoUploadCallback(Activity activity, Object owner) {
		super(owner);
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String msg, Object data) {
		ToastDialogUtil.dismissLoading();
		if (code == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastDialogUtil.showToast(msg == null || msg.length() == 0 ? "上传失败" : msg);
		}
	}
}
