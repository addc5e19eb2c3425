/*
 * Picks a server from the zone list. It reads the tapped position from the fragment's server list,
 * stores that server's id and name in the fragment, then asks the fragment to send the zone
 * request.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 区服列表项点击监听器
 * 
 *
 */
public class ZoneItemClickListener implements
		AdapterView.OnItemClickListener {
	final SelectGameZServerFragment fragment;

	public ZoneItemClickListener(SelectGameZServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表项目点击时触发
		SelectGameZServerFragment.setZoneId(fragment, SelectGameZServerFragment.getServers(fragment).get(position).getmServerID());
		SelectGameZServerFragment.setSearchKeyword(fragment, SelectGameZServerFragment.getServers(fragment).get(position).getmServerName());
		// The id and name are set before the request is sent, and ZoneSelectCallback later saves
		// these two values from the fragment.
		SelectGameZServerFragment.triggerZoneRequest(fragment);
	}
}
