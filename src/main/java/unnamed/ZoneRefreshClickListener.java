/*
 * When the refresh button of the error layout is clicked, reloads the zone page by calling the
 * fragment's refresh.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 错误区服刷新按钮点击监听器
 * 
 *
 */
public class ZoneRefreshClickListener implements View.OnClickListener {
	final SelectGameZServerFragment fragment;

	public ZoneRefreshClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重新加载
		SelectGameZServerFragment.refresh(fragment);
	}
}
