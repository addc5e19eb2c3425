/*
 * When run, clears MainActivity's exit-pending flag by setting it to false; it holds no other
 * state.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;

public class MainResetRunnable implements Runnable {
	
	final MainActivity activity;

	public MainResetRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.setExitPending(activity, false);
	}

}
