/*
 * On each global layout, works out whether InputLayout's input area is open (status 1) or closed
 * (0). Any change is reported to the status listener 300 ms later through
 * InputLayoutStatusRunnable, which reads the status when it runs.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.valnetec.coco.ui.InputLayout;

public class InputLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final InputLayout layout;

	public InputLayoutLayoutListener( final InputLayout layout ) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		final int softInputHeight = PreferenceStore.getInstance( InputLayout.getHostContext(this.layout) ).getInt(
				"soft_input_height", 0 );
		final int instantVisibleHeight = ChatDefaults
				.getKeyboardHeight( (Activity)InputLayout.getHostContext(this.layout) );
		// The area is open when the keyboard has height or any of the three panels is shown.
		if (instantVisibleHeight > 0) {
			this.layout.status = 1;
			// If no keyboard height is stored, or it differs from the current one, the weighted
			// view gets weight 1 and the field is laid out again.
			if (softInputHeight == 0
					|| softInputHeight != instantVisibleHeight) {
				((LinearLayout.LayoutParams)InputLayout.getWeightedView(this.layout)
						.getLayoutParams()).weight = 1;
				InputLayout.getEditText( this.layout ).requestLayout();
			}

		}
		else if (InputLayout.getFirstPanel(this.layout).isShown()
				|| InputLayout.getSecondPanel( this.layout ).isShown()
				|| InputLayout.getThirdPanel( this.layout ).isShown()) {
			this.layout.status = 1;
		}
		else
			this.layout.status = 0;

		// Reported only when the status changed since the last pass and a listener is set.
		if (InputLayout.getLastStatus(this.layout) != this.layout.status
				&& InputLayout.getStatusListener( this.layout ) != null) {
			Logger2.log( InputLayout.getLogTag(this.layout), "status =====" + this.layout.status );
			InputLayout.getEditText( this.layout ).postDelayed(
					new InputLayoutStatusRunnable( this ), 300 );

		}
		// Updated on every pass, so the next layout compares against this one.
		InputLayout.setLastStatus( this.layout, this.layout.status );
	}
}
