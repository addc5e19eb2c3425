/*
 * Lists the user's rooms in an ExpandableListView with up to three groups, keyed 0 for admin
 * rooms, 1 for teams and 2 for own rooms, under a horizontal header of TeamLevelItems. Code
 * outside the class fills the three lists and the loaded flags through the static accessors, then
 * calls rebuildList and refreshHeader to redraw. Two EventManager listeners are registered in
 * onCreate and removed in onDestroy under the same event keys. In share mode the screen is opened
 * for a result and the flag is passed to RoomGroupAdapter.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BackClickListener9;
import unnamed.ChannelGate;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GroupClickBlocker3;
import unnamed.MainApi;
import unnamed.Predicate;
import unnamed.RoomGroupAdapter;
import unnamed.ServiceLocator2;
import unnamed.TeamLevelAdapter;
import unnamed.TeamLevelItem;
import unnamed.TeamRecord;
import unnamed.UserManager;
import unnamed.VoiceLevelCallback;
import unnamed.VoiceTeamListCallback;
import unnamed.VoiceTeamsHideListener;
import unnamed.VoiceTeamsLoadTask;
import unnamed.VoiceTeamsShowListener;
import unnamed.PlatformUtils;

public class MyVoiceTeamsActivity extends BaseFinishActivity {

    // Accessors for the helper classes that work on this class.
    public static List getRoomList(MyVoiceTeamsActivity owner) {
        return owner.roomList;
    }

    public static void setSelectedIndex(MyVoiceTeamsActivity owner, int value) {
        owner.selectedIndex = value;
    }

    public static void setHeaderShown(MyVoiceTeamsActivity owner, boolean isShown) {
        // Starts a VoiceTeamsLoadTask with the flag; it does not touch the header directly.
        owner.loadRooms(isShown);
    }

    public static void syncTeams(MyVoiceTeamsActivity owner, boolean cache) {
        owner.syncTeams(cache);
    }

    public static void rebuildList(MyVoiceTeamsActivity owner) {
        owner.refreshGroups();
    }

    public static <T> List<T> filterByPredicate(List<T> models, Predicate<T> predicator) {
        return filterItems(models, predicator);
    }

    public static void setRoomList(MyVoiceTeamsActivity owner, List list) {
        owner.roomList = list;
    }

    public static void setAdminRoomList(MyVoiceTeamsActivity owner, List list) {
        owner.adminRooms = list;
    }

    public static void setTeamList(MyVoiceTeamsActivity owner, List list) {
        owner.teamList = list;
    }

    public static void refreshHeader(MyVoiceTeamsActivity owner) {
        owner.updateHeaderVisibility();
    }


    // Accessors for the helper classes that work on this class.
    ArrayList<Integer> expandedGroupIds;
    /**
     * Together with isAdminLoaded and isTeamLoaded, all three true hides the header; any false
     * keeps it shown.
     */
    public boolean isRoomsLoaded;
    private ExpandableListView listView;
    private RoomGroupAdapter listAdapter;
    /**
     * Group key to children; only non-empty groups are present, and the same map is handed to the
     * adapter.
     */
    private HashMap<Integer, List<Object>> groupItems;
    private List roomList;
    private List teamList;
    private List adminRooms;
    public boolean isAdminLoaded;
    private int selectedIndex;
    public boolean isTeamLoaded;
    View headerView;
    RecyclerView headerRecycler;
    TeamLevelAdapter headerAdapter;

    private boolean isShareCard = false;

    /**
     * Paired with TYPE_UPDATE_MY_VOICE_ROOM_LIST; adminListListener is paired with
     * TYPE_UPDATE_MY_ADMIN_ROOM_LIST.
     */
    EventListener roomListListener = new VoiceTeamsHideListener(this);

    EventListener adminListListener = new VoiceTeamsShowListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, MyVoiceTeamsActivity.class);
        context.startActivity(intent);
    }

    public static void startForShare(FragmentActivity context, boolean isShareCard) {
        Intent intent = new Intent(context, MyVoiceTeamsActivity.class);
        intent.putExtra("is_share_card", isShareCard);
        if(isShareCard){
            // Request code 24 is used only in share mode; otherwise no result is expected.
            context.startActivityForResult(intent, 24);
        }else{
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvoice_teams);
        isShareCard = getIntent().getBooleanExtra("is_share_card",false);
        initViews();
        installSlider();
        // Passes the current user's uid to MainApi.setTheme once the views and listeners are set
        // up.
        ServiceLocator2.getService(MainApi.class).setTheme(
            ServiceLocator2.getService(UserManager.class).getCurrentUid());
    }

    private void installSlider() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_UPDATE_MY_VOICE_ROOM_LIST", roomListListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_UPDATE_MY_ADMIN_ROOM_LIST", adminListListener);
    }

    @Override
    public void onDestroy() {
        // Listeners come off before ServiceLocator2 releases this activity and before the base
        // teardown.
        unregisterListeners();
        ServiceLocator2.release(this);
        super.onDestroy();
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_UPDATE_MY_VOICE_ROOM_LIST", roomListListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_UPDATE_MY_ADMIN_ROOM_LIST", adminListListener);
    }

    private void loadRooms(boolean isShown) {
        new VoiceTeamsLoadTask(this, isShown).execute();
    }

    private static <T> List<T> filterItems(List<T> models, Predicate<T> predicator) {
        // Null or empty input is returned as is, and so is any list when none of the three
        // platform checks holds; only then does the predicate filter into a new list, keeping
        // order.
        if (models != null && !models.isEmpty()) {
            if(PlatformUtils.isHuahuoWolfPlatform() || PlatformUtils.isPlaytogetherPlatform() || PlatformUtils.isPaiPaiPlatform()){
                List<T> filtered = new ArrayList<>(models.size());
                for (T model : models) {
                    if (predicator.test(model)) {
                        filtered.add(model);
                    }
                }
                models = filtered;
            }
        }
        return models;
    }

    private void refreshGroups() {
        // Both collections are rebuilt from scratch, so a list that became empty drops its group.
        groupItems.clear();
        expandedGroupIds.clear();
        if (adminRooms != null && adminRooms.size() > 0) {
            groupItems.put(0, adminRooms);
            expandedGroupIds.add(0);
        }
        if (teamList != null && teamList.size() > 0) {
            // Teams are copied into a new list, while admin and own rooms go into the map as the
            // same list objects.
            List groupData = new ArrayList();
            groupData.addAll(teamList);
            groupItems.put(1, groupData);
            expandedGroupIds.add(1);
        }

        if (roomList != null && roomList.size() > 0) {
            groupItems.put(2, roomList);
            expandedGroupIds.add(2);
        }
        listAdapter.setChildren(groupItems);
        listAdapter.setGroupTypes(expandedGroupIds);
        listAdapter.notifyDataSetChanged();
        // Expands positions 0..n-1 rather than keys; example: no admin rooms, 2 teams and 3 rooms
        // give keys [1, 2], and positions 0 and 1 are expanded.
        for (int i=0;i< expandedGroupIds.size();i++){
            listView.expandGroup(i);
        }
        // Set again on every rebuild with a fresh GroupClickBlocker3.
        listView.setOnGroupClickListener(new GroupClickBlocker3(this));
    }

    private void updateHeaderVisibility() {
        if (isRoomsLoaded && isAdminLoaded && isTeamLoaded) { // hide
            // A negative top padding equal to the header's height pulls it out of view along with
            // GONE; the else branch resets it to 0.
            headerView.setPadding(0, headerView.getHeight()*-1, 0, 0);
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setPadding(0, 0, 0, 0);
            List<TeamLevelItem> items = new ArrayList<>();
            // A negative selectedIndex is clamped to 0 before it is passed to each item.
            final int index = selectedIndex >= 0 ? selectedIndex : 0;
            if (!isRoomsLoaded) {
                TeamLevelItem item = new TeamLevelItem();
                item.setType(0);
                item.setSelectedIndex(index);
                items.add(item);
            }
            // Type 1 is added only if ChannelGate allows it; isTeamLoaded adds no item, so with
            // only teams still loading the header stays visible but empty.
            if (!isAdminLoaded) {
                if (!ChannelGate.isHiddenFightBull2()) {
                    TeamLevelItem item = new TeamLevelItem();
                    item.setType(1);
                    item.setSelectedIndex(index);
                    items.add(item);
                }
            }
            headerAdapter.setItems(items);
            headerAdapter.notifyDataSetChanged();
        }
    }

    private void initHeader() {
        // Inflated with no parent, then attached as a list header before setAdapter, which older
        // ListView versions require.
        headerView = getLayoutInflater().inflate(R.layout.team_level_top, null);
        headerRecycler = (RecyclerView) headerView.findViewById(R.id.top_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecycler.setLayoutManager(manager);
        headerAdapter = new TeamLevelAdapter(this);
        headerRecycler.setAdapter(headerAdapter);
        listView.addHeaderView(headerView);
        // Page 0 with kind 0; VoiceLevelCallback receives this activity both as context and as
        // owner.
        ServiceLocator2.getService(MainApi.class).fetchPage(0,0,new VoiceLevelCallback(this, this));
    }

    private void syncTeams(final boolean cache) {
        // Runs only when cache is true and own rooms are loaded; every entry must be a TeamRecord,
        // and its voice team id is collected in list order.
        if (cache && roomList != null && roomList.size() > 0) {
            List<String> memeberIds = new ArrayList<String>();
            for (int i = 0; i < roomList.size(); i++) {
                memeberIds.add(((TeamRecord)roomList.get(i)).getVoiceTeamId());
            }
            ServiceLocator2.getService(MainApi.class).fetchList(memeberIds, new VoiceTeamListCallback(this, this));
        }
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("我的房间");
        titleBar.setLeftImageClickListener(new BackClickListener9(this));
        // Created before the adapter, which receives these same instances that refreshGroups later
        // refills.
        groupItems = new HashMap<>();
        expandedGroupIds = new ArrayList<>();
        listView = (ExpandableListView) findViewById(R.id.my_room_listview);
        initHeader();
        listAdapter = new RoomGroupAdapter(this, expandedGroupIds,groupItems,isShareCard);

        listView.setAdapter(listAdapter);
        // A null group indicator removes the default expand arrow.
        listView.setGroupIndicator(null);
    }

}
