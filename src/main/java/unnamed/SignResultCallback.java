/*
 * Result callback that, on a zero result code with data, shows SignAndDialAwardFragment built from
 * the returned html when sign_today is 0.
 */
package unnamed;

import com.valnetec.coco.fragment.AppMainFragment;
import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

import java.util.Map;

public class SignResultCallback extends ResultCallback3 {
	
	final AppMainFragment fragment;
	
	public SignResultCallback(AppMainFragment fragment, Object result) {
		super(result);
		this.fragment = fragment;
	}

	
	
	@Override
	public void onResult(int resultCode, String errorMessage, Object data) {
		// Unchecked cast: data must be a map of response fields, and any other type throws
		// ClassCastException.
		handleSignResult(resultCode, errorMessage, (Map<String, Object>) data);
	}

	public void handleSignResult(int resultCode, String errorMessage, Map<String, Object> data) {
		// A nonzero code or missing data ends the handling without any UI.
		if (resultCode != 0 || data == null) {
			return;
		}

		MessageUtil.getInt(data, "wait_gain_num", 0);
		int signToday = MessageUtil.getInt(data, "sign_today");

		if (signToday == 0) {
			String html = MessageUtil.getString(data, "html");

			SignAndDialAwardFragment fr = SignAndDialAwardFragment.newInstanceWithHtml("url_sign", html);
			// Shown through the child fragment manager, so the dialog is tied to AppMainFragment's
			// lifecycle.
			fr.show(fragment.getChildFragmentManager(), SignAndDialAwardFragment.TAG);
		}

	}
	
}
