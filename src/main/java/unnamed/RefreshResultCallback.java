/*
 * Handles the first-page room response after a pull-to-refresh in VoiceTeamListPage. It shows or
 * hides the list and the empty view, replaces the adapter data, and saves the server's svrdata map
 * as the cursor for load-more. It also decides whether further pages can be requested.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.Map;

class RefreshResultCallback extends ResultCallback3 {
    final VoiceTeamListPage owner;

    RefreshResultCallback(VoiceTeamListPage voiceTeamListPage, Object tag) {
        super(tag);
        this.owner = voiceTeamListPage;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleRefreshResult(code, msg, (Map) data);
    }

    public void handleRefreshResult(int code, String msg, Map map) {
        Logger2.debug("GameVoiceTeamListController", "已经开战：下拉刷新返回码,code=" + code);
        // On failure the list is hidden and the empty view shown; roomData and the adapter keep
        // their old contents.
        if (code != 0) {
            owner.listView.setVisibility(View.GONE);
            owner.emptyView.setVisibility(View.VISIBLE);
            owner.listView.finishLoadMore(6);
            return;
        }
        owner.listView.setVisibility(View.VISIBLE);
        owner.listView.finishLoadMore(5);
        owner.roomData = MessageUtil.getMap(map, (Object) "svrdata");
        List<?> list2 = MessageUtil.getList(map, "roomlist");
        Logger2.debug("GameVoiceTeamListController", "已经开战：下拉刷新返回数据：list =" + list2);
        if (list2 == null || list2.size() == 0) {
            owner.emptyView.setVisibility(View.VISIBLE);
        }
        if (!(list2 == null || list2.size() == 0)) {
            owner.emptyView.setVisibility(View.INVISIBLE);
        }
        owner.adapter.setData(list2);
        // Fewer rows than the page size of 20 means there is no further page: 20 rows enable
        // load-more, while 13 rows or none disable it.
        if (list2 == null || list2.size() < 20) {
            owner.listView.setCanLoadMore(false);
        } else {
            owner.listView.setCanLoadMore(true);
        }
    }
}
