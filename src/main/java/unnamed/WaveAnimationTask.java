/*
 * Advances a WaveView by one frame every 100 ms while the view reports that it is animating.
 */
package unnamed;

import com.valnetec.common.room.widget.WaveView;

public class WaveAnimationTask implements Runnable {
	final WaveView view;

	public WaveAnimationTask(WaveView waveView) {
		this.view = waveView;
	}

	@Override
	public void run() {

		if (this.view.isAnimating()) {

			// The modulo wraps the next index into the frames array, e.g. 6 becomes 0 with 6
			// frames.
			WaveView.setFrameIndex(this.view, WaveView.nextFrameIndex(this.view) % WaveView.getFrames(this.view).length);
			this.view.invalidate();
			// Reposts the view's own animation task; once isAnimating is false, nothing is posted
			// and the loop ends.
			this.view.postDelayed(WaveView.getAnimTask(this.view), 100);
		}
	}
}
