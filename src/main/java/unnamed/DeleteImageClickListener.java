/*
 * Delete-button handler that shows a loading indicator and asks UserManager to delete the
 * fragment's image id. DeleteImageCallback later hides the indicator and reports the outcome.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.photo.DeleteImageFragment;

public class DeleteImageClickListener implements View.OnClickListener {
	final DeleteImageFragment fragment;

	public DeleteImageClickListener(DeleteImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showLoading(fragment.getActivity());
		ServiceLocator2.get(UserManager.class).deleteUserPhoto(DeleteImageFragment.getImageId(fragment), new DeleteImageCallback(this,
				fragment.getActivity()));
	}
}
