/*
 * Close-button handler for the delete-image screen that finishes the hosting activity without
 * setting a result.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.photo.DeleteImageFragment;

public class DeleteImageCloseListener implements View.OnClickListener {
	final DeleteImageFragment fragment;

	public DeleteImageCloseListener(DeleteImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
