/*
 * Fills the zone page with the server list fetched for a game. On success it replaces the cached
 * servers and sorts them. It then builds one index label per server, in the same order, for the
 * quick location bar, and notifies the list adapter. On failure it only logs.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;

/**
 * 区服列表获取结果回调
 * 
 *
 */
public class ZoneListCallback extends ResultCallback3<List<GameZoneServerInfo>> {
	final SelectGameZServerFragment fragment;

	public ZoneListCallback(SelectGameZServerFragment fragment, Object cookie) {
		super(cookie);

		this.fragment = fragment;
	}


	@Override
	public void onResult(int code, String message, List<GameZoneServerInfo> result) {
		onZoneListLoaded(code, message, result);
	}

	public void onZoneListLoaded(int code, String message, List<GameZoneServerInfo> result) {
		if (code == 0) {
			// 成功获取到指定游戏的游戏区服列表
			LogUtils.log(SelectGameZServerFragment.TAG, "成功获取指定游戏的区服");

			// Both lists are cleared before refilling, so the name list stays parallel to the
			// server list with one entry per server.
			SelectGameZServerFragment.getServerNames(fragment).clear();
			// 缓存列表
			SelectGameZServerFragment.getServers(fragment).clear();
			// The result list must be non-null here, because addAll reads it directly.
			SelectGameZServerFragment.getServers(fragment).addAll(result);
			// 排序
			SelectGameZServerFragment.sortServerList(fragment);
			// 调整列表
			for (GameZoneServerInfo server : SelectGameZServerFragment.getServers(fragment)) {
				// A server with an empty name is indexed as if it were named by the all-games
				// string.
				String shotName = StringUtils.firstLetterOrEmpty(TextUtils.isEmpty(server.getmServerName()) ?
						CocoCoreApplication.getAppContext().getString(R.string.all_games) :
						server.getmServerName());
				// Upper-casing makes names that start with "a" and "A" share one index label.
				String cateName = PinyinUtils.toPinyinInitials(shotName).toUpperCase();
				if (TextUtils.isEmpty(cateName)) {
					// When no initial can be derived, the server is grouped under the "others"
					// label, so the name list never holds an empty label.
					cateName = CocoCoreApplication.getAppContext().getString(R.string.map_others);
				}

				SelectGameZServerFragment.getServerNames(fragment).add(
						cateName);
			}
			// The bar gets the list only after the loop, so it sees every label in sorted server
			// order.
			SelectGameZServerFragment.getQuickLocationView(fragment).setNameList(
					SelectGameZServerFragment.getServerNames(fragment));

			// 刷新列表
			SelectGameZServerFragment.getServerAdapter(fragment).notifyDataSetChanged();
		} else {
			// 从服务器下载游戏区服时失败
			LogUtils.log(SelectGameZServerFragment.TAG, "从服务器下载游戏区服时失败");
		}
	}
}
