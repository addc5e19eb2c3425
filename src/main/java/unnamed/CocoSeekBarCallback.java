package unnamed;

import android.widget.SeekBar;

/** 进度条操作回调接口 */
public interface CocoSeekBarCallback {

	/** 开始操作进度条时执行 */
	void onStartTrackingTouch(SeekBar seekBar);

	/** 当进度条操作时执行 */
	void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

	/** 结束操作进度条时执行 */
	void onStopTrackingTouch(SeekBar seekBar);
}
