/*
 * Cycles a WolfSpeakAnimView's level every 300 ms without end.
 */
package unnamed;


public class WolfSpeakAnimTask implements Runnable {

	final WolfSpeakAnimView view;

	public WolfSpeakAnimTask(WolfSpeakAnimView animView) {
		this.view = animView;
	}

	@Override
	public void run() {

		// round(sin(phase) + 1), with phase stepping by π/2, gives levels 1, 2, 1, 0 repeating
		// when starting from phase 0.
		int level = (int) Math.round((Math.sin(view.phase) + 1));
		view.setLevel(level);
		view.phase += Math.PI / 2;

		view.postDelayed(WolfSpeakAnimView.getAnimTask(view), 300);
	}

}
