/*
 * Paged list of voice team rooms in a pull-to-refresh list. A refresh sends a first-page request
 * from RoomListRefreshListener2, with the result going to RefreshResultCallback. Each load-more
 * sends the saved roomData cursor from RoomListLoadMoreListener, with the result going to
 * LoadMoreResultCallback. Both callbacks write roomData and the adapter back on this object.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.Map;

public class VoiceTeamListPage {
    Context context;
    PullToRefreshListView listView;
    View emptyView;
    VoiceTeamAdapter adapter;
    private FloatController parentPage;
    private View rootView;
    /**
     * The svrdata map from the last successful response, used as the cursor for the next page; a
     * refresh request sends null instead.
     */
    Map roomData;
    private final int pageSize = 20;
    /**
     * Assigned in the constructor once parentPage has been set.
     */
    ResultCallback3<Map> refreshCallback;
    ResultCallback3<Map> loadMoreCallback;

    public VoiceTeamListPage(Context context, FloatController parentPage) {
        this.context = context;
        this.parentPage = parentPage;
        this.refreshCallback = new RefreshResultCallback(this, this.parentPage);
        this.loadMoreCallback = new LoadMoreResultCallback(this, this.parentPage);
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.game_voice_team_list_page, null);
        initViews();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void refresh() {
        // Only calls listView.startRefresh(); no request is sent directly from here.
        completeRefresh();
    }

    private void initViews() {
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.pull_to_refresh_list);
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        this.adapter = new VoiceTeamAdapter(this.context.getApplicationContext());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new RoomItemClickListener(this));
        this.listView.setOnRefreshListener(new RoomListRefreshListener2(this));
        this.listView.setOnLoadMoreListener(new RoomListLoadMoreListener(this));
    }

    private void completeRefresh() {
        this.listView.startRefresh();
    }

    final void requestRoomList(int i, Map map, ResultCallback3<Map> resultCallback) {
        GameInfo currentRecord = ServiceLocator2.get(RecordStore.class).getCurrentRecord();
        // Without a current record, the request uses -1 as the id.
        int mID = currentRecord != null ? currentRecord.getmID() : -1;
        MainApi tp2Manager = ServiceLocator2.get(MainApi.class);
        // Results arrive through resultCallback, which is either refreshCallback or
        // loadMoreCallback; that callback decides how they are shown.
        tp2Manager.fetchPageBWithMap(mID, i, map, resultCallback);
    }

    public View getRootView() {
        return this.rootView;
    }
}
