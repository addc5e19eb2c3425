/*
 * Click handler for item views of a LinearLayoutListView. It reads the adapter position and value
 * stored as view tags and forwards them to the list's item click listener.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.LinearLayoutListView;

/** 条目点击回调实现监听 */
public class LinearLayoutListViewClickListener implements View.OnClickListener {
	
	final LinearLayoutListView listView;
	
	public LinearLayoutListViewClickListener(LinearLayoutListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		if (LinearLayoutListView.getItemClickListener(listView) != null) {
			// Views without these tags report position -1 and value null. Nothing happens when no
			// item listener is set.
			int position = ViewTagUtils.getTagOrDefault(view, R.id.tag_adapter_position, -1).intValue();
			Object value = ViewTagUtils.getTagOrDefault(view, R.id.tag_adapter_value, null);
			LinearLayoutListView.getItemClickListener(listView).onItemClick(view, position, value);
		}
	}
}
