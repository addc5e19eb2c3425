/*
 * Responds to state changes for the input fragment. When support is true, the field loses focus
 * and the face button is last set to input_text_bg. Otherwise the field takes focus and the button
 * shows face_bg.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.InputFragment;

public class InputStateListener implements OnStateChangeListener {
	
	final InputFragment fragment;
	
	public InputStateListener(InputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStateChanged(boolean support) {
		if (support) {
			fragment.inputEdit.clearFocus();
			fragment.faceButton.setImageResource(R.drawable.face_bg);
			fragment.faceButton.setImageResource(R.drawable.input_text_bg);
		} else {
			fragment.inputEdit.requestFocus();
			fragment.faceButton.setImageResource(R.drawable.face_bg);
		}
	}
}
