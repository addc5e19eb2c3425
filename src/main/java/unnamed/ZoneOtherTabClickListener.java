/*
 * Switches the zone page to view mode 0 and then refreshes the view mode. ZoneTabClickListener
 * does the same with mode 1.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 游戏区服选项卡单击监听器
 * 
 *
 */
public class ZoneOtherTabClickListener implements View.OnClickListener {
	final SelectGameZServerFragment fragment;

	public ZoneOtherTabClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 切换视图模式并刷新
		SelectGameZServerFragment.setViewMode(fragment, 0);
		SelectGameZServerFragment.refreshViewMode(fragment);
	}
}
