/*
 * Switches the zone page to view mode 1 and then refreshes the view mode.
 * ZoneOtherTabClickListener does the same with mode 0.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 其他区服选项卡单击监听器
 * 
 *
 */
public class ZoneTabClickListener implements View.OnClickListener {
	final SelectGameZServerFragment fragment;

	public ZoneTabClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 切换视图模式并刷新
		SelectGameZServerFragment.setViewMode(fragment, 1);
		SelectGameZServerFragment.refreshViewMode(fragment);
	}
}
