/*
 * Handles loaded family level data: on success with non-null data it stores the info on the
 * fragment and then shows it; on failure it shows a toast with the message and code.
 */
package unnamed;

import com.valnetec.coco.family.FamilyLevelFragment;

public class FamilyLevelCallback extends ResultCallback3 {

	final FamilyLevelFragment fragment;
	
	public FamilyLevelCallback(FamilyLevelFragment fragment,
			Object userData) {
		super(userData);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, final String msg, Object data) {
		onLevelResult(code, msg, (FamilyLevelInfo) data);
	}

	public void onLevelResult(int status, final String msg,
			FamilyLevelInfo info) {
		if (status == 0) {
			// Success with null data does nothing, so the current display stays as it is.
			if (info != null) {
				FamilyLevelFragment.setLevelInfo(fragment, info);
				FamilyLevelFragment.showLevel(fragment);
			}
		} else {
			// For example, message "timeout" with status -1 gives a toast ending "timeout ;code =
			// -1".
			ToastDialogUtil.showToast(String.format("加载等级信息失败，原因：%s ;code = %d", msg, status));
		}
	}

}
