/*
 * Posted to set weight 1 on InputLayout's weighted view; it does not request a new layout itself.
 */
package unnamed;

import android.widget.LinearLayout;

import com.valnetec.coco.ui.InputLayout;

public class InputLayoutWeightRunnable implements Runnable {
	final InputLayout layout;

	public InputLayoutWeightRunnable( final InputLayout layout ) {
		this.layout = layout;
	}

	@Override
	public void run() {
		((LinearLayout.LayoutParams)InputLayout.getWeightedView(this.layout).getLayoutParams()).weight = 1;
	}
}
