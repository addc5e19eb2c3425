/*
 * Click handler that closes the image chooser by finishing the activity that hosts the given
 * fragment, without setting any result.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.photo.ChooseImgFragment;

public class ChooseImgCloseListener implements View.OnClickListener {
	final ChooseImgFragment fragment;

	public ChooseImgCloseListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
