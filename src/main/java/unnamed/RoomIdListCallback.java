/*
 * Fills the room search list with rooms fetched by id. On success the reply replaces the teams
 * list, the adapter is refreshed, and either the empty text or the footer is shown. A failure is
 * only logged.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;

public class RoomIdListCallback extends ResultCallback3 {
    final SearchVT1Fragment fragment;
    
    public RoomIdListCallback(SearchVT1Fragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        handleRoomList(code, msg, (List<VoiceRoomInfo>) data);
    }
    
    public void handleRoomList(int rescode, String errMsg, List<VoiceRoomInfo> voiceRoomInfos) {
        if (rescode == 0) {
            Analytics.track(CocoCoreApplication.getAppContext(), "109");
            
            SearchVT1Fragment.getTeams(fragment).clear();
            // A null list leaves the teams list empty, which then counts as zero rooms and shows
            // the empty text.
            if (voiceRoomInfos != null) {
                SearchVT1Fragment.getTeams(fragment).addAll(voiceRoomInfos);
            }
            SearchVT1Fragment.getAdapter(fragment).notifyDataSetChanged();
            
            if (SearchVT1Fragment.getTeams(fragment).size() <= 0) {
                SearchVT1Fragment.getFooterLayout(fragment).setVisibility(View.GONE);
                SearchVT1Fragment.getEmptyText(fragment).setVisibility(View.VISIBLE);
            } else {
                SearchVT1Fragment.getFooterLayout(fragment).setVisibility(View.VISIBLE);
                SearchVT1Fragment.getEmptyText(fragment).setVisibility(View.GONE);
            }
        } else {
            // After a failure the list keeps its earlier rows and no view changes.
            Logger2.error("SearchVT1Fragment", "通过Id获取房间列表失败,原因code=" + rescode + ",msg=" + errMsg);
        }
    }
}
