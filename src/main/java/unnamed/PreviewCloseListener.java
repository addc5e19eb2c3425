/*
 * Close-button handler for the preview screen that finishes the hosting activity without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.photo.PreviewImgFragment;

public class PreviewCloseListener implements View.OnClickListener {
	final PreviewImgFragment fragment;

	public PreviewCloseListener(PreviewImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
