/*
 * Receives the result of a privacy setting update and only logs whether it succeeded. It does not
 * touch the switches or the fragment.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 隐私设置更新结果回调
 * 
 *
 */
public class PrivacySetUpdateCallback extends ResultCallback3<Long> {
	final PrivacySetFragment fragment;


	public PrivacySetUpdateCallback(PrivacySetFragment fragment, Object cookie) {
		super(cookie);

		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Long data) {
		onPrivacyUpdated(code, message, data);
	}

	public void onPrivacyUpdated(int code, String message, Long data) {
		// Code 0 means the update succeeded. Every other code is logged as a failure.
		if (code == 0) {
			// 成功修改隐私设置
			LogUtils.log("PrivacySetFragment", "成功更新隐私设置");
		} else {
			// 更新隐私设置失败
			LogUtils.log("PrivacySetFragment", "更新隐私设置失败.");
		}
	}
}
