/*
 * When the input fragment's field gains focus, sets the face button image to face_bg; losing focus
 * changes nothing.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.InputFragment;

public class InputFocusListener2 implements OnFocusChangeCallback {
	
	final InputFragment fragment;
	
	public InputFocusListener2(InputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChanged(boolean isFocused) {
		if (isFocused) {
			fragment.faceButton.setImageResource(R.drawable.face_bg);
		}
	}
}
