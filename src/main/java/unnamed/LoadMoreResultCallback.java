/*
 * Handles the response to a next-page room request from VoiceTeamListPage. On success it saves the
 * server's svrdata map as the cursor for the following request and appends the returned rows. In
 * every case it reports one of three load-more states to the list.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class LoadMoreResultCallback extends ResultCallback3 {
    final VoiceTeamListPage owner;

    LoadMoreResultCallback(VoiceTeamListPage voiceTeamListPage, Object tag) {
        super(tag);
        this.owner = voiceTeamListPage;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleLoadMoreResult(code, msg, (Map) data);
    }

    public void handleLoadMoreResult(int code, String msg, Map map) {
        Logger2.debug("GameVoiceTeamListController", "翻页刷新返回数据!");
        if (code != 0) {
            // roomData is left unchanged, so the next load-more resends the same cursor.
            owner.listView.setLoadMoreState(9);
            return;
        }
        // Stored even when no rows come back.
        owner.roomData = MessageUtil.getMap(map, (Object) "svrdata");
        List<?> list2 = MessageUtil.getList(map, "roomlist");
        if (list2 == null || list2.size() == 0) {
            owner.listView.setLoadMoreState(8);
            return;
        }
        owner.listView.setLoadMoreState(7);
        owner.adapter.appendData(list2);
    }
}
