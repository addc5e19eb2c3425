/*
 * Click handler attached to the empty layout of the zone selection page. A click on that view
 * leaves the fragment unchanged.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 选择游戏区服页面空布局点击监听器
 * 
 *
 */
public class SelectZoneEmptyClickListener implements View.OnClickListener {
	final SelectGameZServerFragment fragment;

	public SelectZoneEmptyClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 空布局点击时
	}
}
