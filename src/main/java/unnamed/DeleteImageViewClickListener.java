package unnamed;

import android.view.View;

import com.valnetec.common.photo.DeleteImageFragment;

/**
 * A tap on the previewed photo leaves the preview, as a tap does in the app's other image viewers.
 */
public class DeleteImageViewClickListener implements View.OnClickListener {
	final DeleteImageFragment fragment;

	public DeleteImageViewClickListener(DeleteImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
