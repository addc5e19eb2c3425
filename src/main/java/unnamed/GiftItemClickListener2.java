/*
 * Shared click handler for GiftGridAdapter3 cells. It reads the position and item tags set in
 * getView and forwards them to the adapter's item listener, doing nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;

/**
 * 礼物点击监听器
 *
 */
class GiftItemClickListener2 implements View.OnClickListener {
	final GiftGridAdapter3 adapter;

	GiftItemClickListener2(GiftGridAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener == null) {
			return;
		}
		// 有监听器时回调位置和绑定的ITEM
		int position = ViewTagUtils.getTagOrDefault(v, R.id.tag_adapter_position, -1);
		AnnouncementItem item = ViewTagUtils.getTagOrDefault(v, R.id.tag_adapter_value, null);
		adapter.itemClickListener.onItemClick(v, position, item);
	}
}
