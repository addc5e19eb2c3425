/*
 * When run, builds a barrage item for one message and hands it to the layout to be shown.
 */
package unnamed;

import android.os.Build;

import com.valnetec.common.ui.BarrageRelativeLayout;

/**
 * @class desc: 显示到屏幕上
 */
public class BarrageAttachRunnable implements Runnable {
	final BarrageRelativeLayout layout;
	final BarrageMessage data;

	public BarrageAttachRunnable(BarrageRelativeLayout layout, BarrageMessage data) {
		this.layout = layout;
		this.data = data;
	}

	@Override
	public void run() {
		BarrageItem item;

		// isAttachedToWindow exists only from KitKat. On older versions the item is shown without
		// an attachment check.
		if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			if(layout.isAttachedToWindow()){
				item = new BarrageItem(layout, data);
				BarrageRelativeLayout.showBarrage(layout, item);
			}
		}else{
			item = new BarrageItem(layout, data);
			BarrageRelativeLayout.showBarrage(layout, item);
		}
	}
}
