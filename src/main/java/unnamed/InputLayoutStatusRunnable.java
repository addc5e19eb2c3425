/*
 * Tells InputLayout's status listener the status the layout holds at the time this runs. The
 * listener was checked for null when this was posted.
 */
package unnamed;

import com.valnetec.coco.ui.InputLayout;

class InputLayoutStatusRunnable implements Runnable {
	final InputLayoutLayoutListener listener;

	InputLayoutStatusRunnable( final InputLayoutLayoutListener listener ) {
		this.listener = listener;
	}

	@Override
	public void run() {
		InputLayout.getStatusListener( this.listener.layout ).onStatusChanged( this.listener.layout.status );
	}
}
