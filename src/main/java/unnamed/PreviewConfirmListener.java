/*
 * Confirm handler for the preview screen. It returns RESULT_OK with an empty Intent and finishes
 * the activity, without changing the selection in ImagePickerService.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnetec.common.photo.PreviewImgFragment;

public class PreviewConfirmListener implements View.OnClickListener {
	final PreviewImgFragment fragment;

	public PreviewConfirmListener(PreviewImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		fragment.getActivity().finish();
	}
}
