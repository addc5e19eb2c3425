/*
 * Runnable that InputTouchListener posts 100 ms after a touch-down.
 */
package unnamed;

class InputTouchRunnable implements Runnable {

	final InputTouchListener parent;
	InputTouchRunnable(InputTouchListener parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		// Intentionally does nothing.
	}

}
