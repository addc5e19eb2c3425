/*
 * Keeps the gain label in step with the seek bar by turning each progress value out of 40 into a
 * whole percentage, e.g. 30 becomes 75 %; touch start and stop events are ignored.
 */
package unnamed;

import android.widget.SeekBar;

class GainSeekBarListener implements CocoSeekBarCallback {
    final GainControlView parent;

    GainSeekBarListener(GainControlView gainControlView) {
        this.parent = gainControlView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser) {
        parent.gainText.setText(GainControlView.GAIN_FORMAT.format(progress / 40f * 100) + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
