/*
 * Handles a next-page reply for the room search list. On success it stores the reply's svrdata map
 * and appends any new rooms to the teams list. The list view's load-more state is set to 7, 8 or 9
 * depending on the outcome.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

import java.util.List;
import java.util.Map;

public class LoadMoreCallback4 extends ResultCallback3 {
    final SearchVT1Fragment fragment;
    
    public LoadMoreCallback4(SearchVT1Fragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        handleLoadMore(code, msg, (Map) data);
    }
    
    public void handleLoadMore(int rescode, String errMsg, Map svrdata) {
        if (rescode == 0) {
            // The search result is stored before the empty check, so even an empty page replaces
            // it.
            SearchVT1Fragment.setSearchResult(fragment, MessageUtil.getMap(svrdata, (Object) "svrdata"));
            List<VoiceRoomInfo> otherSVRRoomlist = MessageUtil.getList(svrdata, "roomlist");
            Logger2.debug("SearchVT1Fragment", "上拉翻页返回的数据列表大小size:" + (otherSVRRoomlist == null ? 0 : otherSVRRoomlist.size()));
            // The null test comes after the size in the log line, which logs a null list as
            // size 0.
            if (otherSVRRoomlist == null || otherSVRRoomlist.size() == 0) {
                SearchVT1Fragment.getListView(fragment).setLoadMoreState(8);
                return;
            }
            SearchVT1Fragment.getListView(fragment).setLoadMoreState(7);
            // Rows are appended here, unlike PullRefreshCallback, which clears the list first.
            SearchVT1Fragment.getTeams(fragment).addAll(otherSVRRoomlist);
            SearchVT1Fragment.getAdapter(fragment).notifyDataSetChanged();
        } else {
            Logger2.error("SearchVT1Fragment", "翻页加载时失败,原因:" + errMsg);
            SearchVT1Fragment.getListView(fragment).setLoadMoreState(9);
        }
    }
}
