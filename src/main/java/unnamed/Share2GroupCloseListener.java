/*
 * Finishes the activity hosting Share2GroupListFragment when the attached view is clicked; the
 * fragment must still be attached, since getActivity is dereferenced.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.Share2GroupListFragment;

public class Share2GroupCloseListener implements View.OnClickListener {
	final Share2GroupListFragment fragment;

	public Share2GroupCloseListener(final Share2GroupListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.getActivity().finish();
	}

}
