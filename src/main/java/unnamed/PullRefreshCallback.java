/*
 * Handles a pull-to-refresh reply for the room search list. On success it replaces the teams list
 * with the reply's rooms and stores svrdata. It also sets whether more pages may load and whether
 * the empty text shows. On failure it logs the error and sets refresh state 6.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Map;

public class PullRefreshCallback extends ResultCallback3 {
    final SearchVT1Fragment fragment;
    
    public PullRefreshCallback(SearchVT1Fragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        handleRefresh(code, msg, (Map) data);
    }
    
    public void handleRefresh(int rescode, String errMsg, Map svrdata) {
        if (rescode == 0) {
            Analytics.track(CocoCoreApplication.getAppContext(), "109");
            SearchVT1Fragment.getListView(fragment).setRefreshState(5);
            SearchVT1Fragment.setSearchResult(fragment, MessageUtil.getMap(svrdata, (Object) "svrdata"));
            // The roomlist must be present in the reply, because addAll and size() are called on
            // it directly.
            List<VoiceRoomInfo> otherSVRRoomlist = MessageUtil.getList(svrdata, "roomlist");
            // Clearing and then calling addAll makes the reply the whole list, dropping any rows
            // that earlier load-more pages appended.
            SearchVT1Fragment.getTeams(fragment).clear();
            SearchVT1Fragment.getTeams(fragment).addAll(otherSVRRoomlist);
            
            SearchVT1Fragment.getAdapter(fragment).notifyDataSetChanged();
            
            int roomlistSize = otherSVRRoomlist.size();
            Logger2.debug("SearchVT1Fragment", "下拉刷新返回的数据列表大小size:" + roomlistSize);
            // Fewer than 10 rooms turns off further paging: 7 rooms give false, while 10 or more
            // give true.
            if (roomlistSize < 10) {
                SearchVT1Fragment.getListView(fragment).setCanLoadMore(false);
            } else {
                SearchVT1Fragment.getListView(fragment).setCanLoadMore(true);
            }
            // Zero rooms hide the footer and show the empty text; one room or more reverses both.
            if (roomlistSize <= 0) {
                SearchVT1Fragment.getFooterLayout(fragment).setVisibility(View.GONE);
                SearchVT1Fragment.getEmptyText(fragment).setVisibility(View.VISIBLE);
            } else {
                SearchVT1Fragment.getFooterLayout(fragment).setVisibility(View.VISIBLE);
                SearchVT1Fragment.getEmptyText(fragment).setVisibility(View.GONE);
            }
        } else {
            Logger2.error("SearchVT1Fragment", "下拉刷新页面时失败,原因:" + errMsg);
            SearchVT1Fragment.getListView(fragment).setRefreshState(6);
        }
    }
}
