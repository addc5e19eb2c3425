/*
 * Passes the seek bar's events on to the CocoSeekBar's own change listener, and while scale mode
 * is on it rounds the progress to the nearest step. When no change listener is set, nothing
 * happens, and no rounding either.
 */
package unnamed;

import android.widget.SeekBar;

import com.valnetec.coco.ui.CocoSeekBar;

/** 按滚动条刻度移动滚动条 实现监听 (com.valnetec.coco.ui.CocoSeekBar) */
public class InternalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final CocoSeekBar seekBar;
	
	public InternalSeekBarListener(CocoSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (CocoSeekBar.getChangeListener(this.seekBar) != null) {
			if (CocoSeekBar.isScaleEnabled(this.seekBar)) {
				// Integer division gives the lower step, and the nearer of the two steps is
				// stored, with ties going up. With maxScale 10, progress 23 stores 2 and progress
				// 25 stores 3. maxScale must not be 0 here.
				int currPos = progress / CocoSeekBar.getMaxScale(this.seekBar);
				int nextPos = currPos + 1;
				
				if (progress - CocoSeekBar.getMaxScale(this.seekBar) * currPos < CocoSeekBar.getMaxScale(this.seekBar) * nextPos - progress) {
					CocoSeekBar.setStoredProgress(this.seekBar, currPos);
				} else {
					CocoSeekBar.setStoredProgress(this.seekBar, nextPos);
				}
			}
			// The seekBar argument is the bar that fired, while this.seekBar is the CocoSeekBar
			// that holds the state.
			CocoSeekBar.getChangeListener(this.seekBar).onProgressChanged(seekBar, CocoSeekBar.isScaleEnabled(this.seekBar) ? CocoSeekBar.getStoredProgress(this.seekBar) : progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (CocoSeekBar.getChangeListener(this.seekBar) != null) {
			CocoSeekBar.getChangeListener(this.seekBar).onStartTrackingTouch(seekBar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (CocoSeekBar.getChangeListener(this.seekBar) != null) {
			if (CocoSeekBar.isScaleEnabled(this.seekBar)) {
				// The stored step value is written back into the bar before the outer listener
				// hears about the stop.
				this.seekBar.setProgress(CocoSeekBar.getStoredProgress(this.seekBar));
			}
			CocoSeekBar.getChangeListener(this.seekBar).onStopTrackingTouch(seekBar);
		}
	}
}
