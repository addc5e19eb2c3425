/*
 * Handles the result of an apply-host request for SdkMainActivity. onResult casts the payload to a
 * String. onApplyResult then stores either that String or a fixed contact message as the
 * activity's create-room id, and toasts the stored value.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class ApplyHostCallback extends ResultCallback3 {

	final SdkMainActivity activity;

	public ApplyHostCallback(final SdkMainActivity activity, final Object cancellable) {
		super(cancellable);
		this.activity = activity;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onApplyResult(errorCode, errorDesc, (String)result);
	}

	public void onApplyResult(final int errorCode, final String errorDesc, final String result) {
		if (errorCode == 0) {
			SdkMainActivity.setCreateRoomId(activity, result);
		} else {
			// On any nonzero code the stored id is replaced by a fixed hint text, so the toast
			// below shows that hint instead of a room id.
			SdkMainActivity.setCreateRoomId(activity, "申请主播请联系QQ：123456789");
		}
		ToastDialogUtil.showToast(SdkMainActivity.getCreateRoomId(activity));
	}

}
