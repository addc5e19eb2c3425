/*
 * When retry is clicked, reloads the zone page through the fragment's refreshLayout, which differs
 * from refresh, the method ZoneRefreshClickListener calls.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 重试按钮点击监听器
 * 
 *
 */
public class ZoneRetryClickListener implements View.OnClickListener {
	final SelectGameZServerFragment fragment;

	public ZoneRetryClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重新加载
		SelectGameZServerFragment.refreshLayout(fragment);
	}
}
