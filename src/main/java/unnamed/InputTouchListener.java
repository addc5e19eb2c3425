/*
 * On a touch-down in the input field, posts an InputTouchRunnable 100 ms later; returning false
 * leaves the touch to the field's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.ui.dialog.InputFragment;

public class InputTouchListener implements View.OnTouchListener {

	final InputFragment fragment;
	
	public InputTouchListener(InputFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.inputEdit.postDelayed(new InputTouchRunnable(this), 100L);
		}
		return false;
	}
}
