/*
 * Floating page that lists members for a team and lets a tap act on one of them. The constructor
 * runs in a fixed order: initViews builds the list, its listeners and the adapter, then
 * loadMembers collects the seat uids into excludedUids and passes them to the adapter. The refresh
 * and load-more listeners call requestMore. Its replies go to MemberListResultCallback, which
 * reads and writes pageCursor, members, excludedUids and the adapter held here.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamMemberListPage extends FloatController {

    private static final String TAG = TeamMemberListPage.class.getSimpleName();
    private View membersView;
    /**
     * Null means the next reply is a first page; MemberListResultCallback stores each reply's
     * extras here as the cursor.
     */
    Map pageCursor = null;
    int teamId = -1;
    PullToRefreshListView listView;
    MicUserListAdapter adapter;
    /**
     * Uids of occupied seats: fetched members with these uids are dropped, because the seat
     * holders are already shown at the top.
     */
    Set<Integer> excludedUids;
    List<SeatInfo> members;
    private AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);
    private VoiceRoomInfo currentUser;

    public TeamMemberListPage(int teamId, ViewGroup messageLayout, ViewGroup controlLayout) {
        super(messageLayout, controlLayout);
        this.excludedUids = new HashSet<Integer>();
        this.teamId = teamId;
        currentUser = ServiceLocator2.get(MainApi.class).getSettings();
        initViews();
        // Must follow initViews, which creates the adapter that loadMembers writes the excluded
        // uids to.
        loadMembers();
    }

    @Override
    protected View createRootView() {
        // membersView is set here and used by initViews, so this must have run before the
        // constructor reaches initViews.
        membersView = LayoutInflater.from(context).inflate(R.layout.pop_broadcast_members, null);
        return membersView;
    }

    private void loadMembers() {
        members = ServiceLocator2.get(MainApi.class).getBannerList();
        if (members != null) {
            for (SeatInfo banner : members) {
                if (banner.uid > 0) {
                    this.excludedUids.add(banner.uid);
                }
            }
        }
        adapter.setMicUids(this.excludedUids);
    }

    /**
     * Requests 20 members per call from the current cursor, and does nothing when no settings were
     * returned. The 20 must match the short-page check in MemberListResultCallback.
     */
    final void requestMore() {
        if (currentUser != null) {
            ServiceLocator2.get(MainApi.class).fetchNamedMap(currentUser.getRid(), 20, pageCursor, new MemberListResultCallback(this,
                    this));
        }
    }

    private void initViews() {
        membersView.findViewById(R.id.pop_broadcast_members_close_btn).setOnClickListener(new OpenPanelClickListener(this));
        listView = (PullToRefreshListView) membersView.findViewById(R.id.pop_broadcast_members_list);
        listView.setDividerHeight(0);
        listView.setCanLoadMore(true);
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);
        adapter = new MicUserListAdapter(context);
        if (currentUser != null) {
            adapter.setHostUid(currentUser.getUid());
        }
        // The tag set is copied into a new set, so adding the current user does not change the set
        // MainApi returned.
        Set<Integer> tagSet = new HashSet<Integer>();
        tagSet.addAll(ServiceLocator2.get(MainApi.class).getTagSet());
        // The current user, when known, is included in the pending set.
        if (currentUser != null) {
            tagSet.add(currentUser.getUid());
        }
        adapter.setPendingUids(tagSet);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }
}
