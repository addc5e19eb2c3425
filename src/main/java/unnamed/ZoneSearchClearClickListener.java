/*
 * Empties the zone search box by setting its text to null, which a TextView stores as empty text.
 * This triggers any attached text watcher, such as ZoneSearchTextWatcher.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 搜索文字清除按钮监听器
 * 
 *
 */
public class ZoneSearchClearClickListener implements View.OnClickListener {
	final SelectGameZServerFragment fragment;

	public ZoneSearchClearClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 搜索文字清除按钮点击时触发
		SelectGameZServerFragment.getSearchInput(fragment).setText(null);
	}
}
