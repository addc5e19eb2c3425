/*
 * Handles the server reply to setting a game's preferred zone. On success it saves the game id,
 * zone id and keyword through the server service, then notifies the fragment's zone cache if one
 * is present. In every case it then hides the progress bar and refreshes the page.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 选择游戏区服结果回调
 * 
 *
 */
public class ZoneSelectCallback extends ResultCallback3<String> {
	final SelectGameZServerFragment fragment;

	public ZoneSelectCallback(SelectGameZServerFragment fragment, Object cookie) {
		super(cookie);

		this.fragment = fragment;
	}


	@Override
	public void onResult(int code, String message, String result) {
		onGameServerSet(code, message, result);
	}

	public void onGameServerSet(int code, String message, String result) {
		// The zone id and keyword were stored by the list or search-result click listener before
		// the request was sent.
		if (code == 0) {
			// 成功指定游戏的为首选区服
			LogUtils.log(SelectGameZServerFragment.TAG, "指定游戏区服成功."
					+ SelectGameZServerFragment.getZoneCache(fragment));

			// 记录当前的区服id
			SelectGameZServerFragment.getServerService(fragment).saveRecordRange(SelectGameZServerFragment.getGameId(fragment), SelectGameZServerFragment.getZoneId(fragment), SelectGameZServerFragment.getSearchKeyword(fragment));

			// 回调
			if (SelectGameZServerFragment.getZoneCache(fragment) != null) {
				// The cache callback receives 0 and null, and it is skipped entirely when
				// getZoneCache returns null.
				SelectGameZServerFragment.getZoneCache(fragment).onFinished(0, null);
			}

		} else {
			// 指定游戏的为首选区服失败
			LogUtils.log(SelectGameZServerFragment.TAG, "指定游戏区服失败.");
		}

		// 关闭进度条
		SelectGameZServerFragment.getProgressBar(fragment).setVisibility(View.GONE);

		// This runs after both branches, so the page is refreshed after a failure too.
		SelectGameZServerFragment.refreshPage(fragment);
	}
}
