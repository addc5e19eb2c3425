/*
 * Works out whether the soft keyboard is open from a height measure spec and the window's visible
 * frame, and records the keyboard height. checkKeyboard must run before isKeyboardVisible or
 * getKeyboardHeight return current values. visibleFrame is static and shared by every instance, so
 * calls belong on one thread.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

public class SoftInputMonitor {
	
	private static final Rect visibleFrame = new Rect();
	
	private static final int SETTLED_SOFT_KEYBOARD_HEIGHT_DP = 160;
	
	private boolean keyboardVisible;
	
	private int keyboardHeight;
	
	private int lastMeasuredHeight;
	
	private int orientation;
	
	public SoftInputMonitor(Resources resources) {
		this.orientation = resources.getConfiguration().orientation;
		updateForOrientation(resources);
	}
	
	private void updateForOrientation(Resources resources) {
	}
	
	
	public final void checkKeyboard(View view, int heightMeasureSpec) {
		Resources resources = view.getResources();
		int orientation =  resources.getConfiguration().orientation;
		if (orientation != this.orientation) {
			this.orientation = orientation;
			updateForOrientation(resources);
		}
		
		int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		view.getWindowVisibleDisplayFrame(visibleFrame);

		this.lastMeasuredHeight = measuredHeight;
		// Hidden when the frame is empty, when the measured height equals the frame bottom, or
		// when the view fits inside the visible area.
		if (visibleFrame.bottom <= 0 || measuredHeight == visibleFrame.bottom || measuredHeight <= visibleFrame.height()) {
			this.keyboardVisible = false;
			this.keyboardHeight = 0;
		}
		else {
			// Example: screen 1920 px and frame bottom 1100 give 820, at least 160, so the
			// keyboard counts as visible and the height is saved under soft_input_height. A bottom
			// of 1800 gives 120, reported as hidden, though getKeyboardHeight still returns 120.
			this.keyboardHeight = resources.getDisplayMetrics().heightPixels - visibleFrame.bottom;
			if (this.keyboardHeight < SETTLED_SOFT_KEYBOARD_HEIGHT_DP) {
				this.keyboardVisible = false;
			} else {
				this.keyboardVisible = true;
				PreferenceStore.get(view.getContext()).putInt("soft_input_height", this.keyboardHeight);
			}
		}
		
	}
	
	public final boolean isKeyboardVisible() {
		return this.keyboardVisible;
	}
	
	public final int getKeyboardHeight() {
		return this.keyboardHeight;
	}
}
