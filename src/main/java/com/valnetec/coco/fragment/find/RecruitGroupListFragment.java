/*
 * Lists recruiting groups fetched page by page from GroupApi and lets the user narrow them to all
 * groups, one game or other groups. onCreate gets the services, ties the shared groups list to its
 * adapter and registers a listener for filter events. onCreateView wires the tab buttons, title
 * bar and pull-to-refresh list, then fires the first request. Requests made in this class go
 * through loadRecruitGroups with the current selectedType, selectedId, page + 1, a limit of 20 and
 * sortOrder. Other classes holding the fragment read and change its private state through the
 * static accessors, and refreshUiState redraws the list or the empty hint from uiMode.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupListAdapter2;
import unnamed.RecruitGroupBackClickListener;
import unnamed.RecruitGroupMgrClickListener;
import unnamed.RecruitGroupRefreshListener;
import unnamed.RecruitGroupLoadMoreListener;
import unnamed.RecruitGroupRefreshCallback;
import unnamed.RecruitGroupPageCallback;
import unnamed.RecruitGroupFilterCallback;
import unnamed.RecruitGroupEventListener;
import unnamed.RecruitGroupTabClickListener;
import unnamed.ImageLoadHelper;
import unnamed.ToastDialogUtil;
import unnamed.RecordStore;
import unnamed.GroupApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.EventNames;
import unnamed.GroupEvent;
import unnamed.GameInfo;
import unnamed.GroupInfo;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger2;

public class RecruitGroupListFragment extends BaseFragment
{

    /**
     * Bound to groupAdapter in initViews; the refresh and load-more listeners attached there each
     * receive this fragment.
     */
    private PullToRefreshListView groupListView;
    private GroupListAdapter2 groupAdapter;
    /**
     * Handed to the adapter in initData and exposed through getGroups; updateLayout asks the
     * adapter to redraw after changes.
     */
    private List<GroupInfo>   groups;

    private View              filterButton, typeOwnButton, typeAllButton;

    private TextView          groupNameView, titleHint;
    private ImageView         groupLogo;
    private ImageView         tabAllIcon, tabTypeIcon, tabOtherIcon;

    /**
     * recruitService fetches the group pages; groupService looks up a game record by id for the
     * chosen filter.
     */
    private GroupApi       recruitService;
    private RecordStore groupService;

    /**
     * Zero-based page counter: every request sends page + 1, so page 0 asks for page 1. Filter
     * changes reset it to 0 and nextPage moves it on. Being volatile, a write made on one thread
     * is seen by reads on others.
     */
    private volatile int      page                      = 0;
    /**
     * Kind of groups shown; updateLayout and applySelectedGroup treat 0 as all, 2 as a single game
     * and 3 as other.
     */
    private int               selectedType              = 0;
    /**
     * -1 means no game is chosen; showSelectedGroup sets it to the game's id and a type-0 filter
     * event puts it back to -1.
     */
    private int               selectedId                = -1;
    /**
     * Looked up from groupService by selectedId in showSelectedGroup; updateLayout reads its name
     * for the empty hint when type 2 has a game chosen.
     */
    private GameInfo    selectedGroup;
    /**
     * Passed unchanged as the sort argument of every request made in this class; no code here
     * changes it.
     */
    private int               sortOrder                 = 1;

    private int               uiMode                    = 0;                    // 0-显示列表, 1-显示空列表

    private View emptyView;

    /**
     * Three result callbacks, each built with this fragment passed twice. refreshCallback serves
     * the first load and every filter change in this class, while listCallback and typeCallback
     * are reached only through their static getters.
     */
    private ResultCallback3<List<GroupInfo>> listCallback      = new RecruitGroupRefreshCallback(this, this);

    private ResultCallback3<List<GroupInfo>> typeCallback      = new RecruitGroupPageCallback(this, this);

    private ResultCallback3<List<GroupInfo>> refreshCallback   = new RecruitGroupFilterCallback(this, this);

    /**
     * One instance serves both register and unregister, so the call in onDestroy removes exactly
     * what onCreate added.
     */
    private EventListener<GroupEvent> eventListener    = new RecruitGroupEventListener(this);

    /**
     * Shared by the all, game and others tab buttons.
     */
    private View.OnClickListener        clickListener     = new RecruitGroupTabClickListener(this);

    /**
     * Takes no arguments; the fragment starts on the all filter with no game chosen.
     */
    public static RecruitGroupListFragment newInstance()
    {
        RecruitGroupListFragment fragment = new RecruitGroupListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the adapter and services exist when initViews binds the
        // list and starts loading.
        initData();

        // Registered here and unregistered in onDestroy, so filter choices still reach the
        // fragment while its view is destroyed and rebuilt (e.g. returning from the back stack).
        EventManager.getInstance().register(EventNames.TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE, eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.recruit_group_fragment, null);
        initViews();

        return rootView;
    }

    private void initViews()
    {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.view_title_bar);
        titleBar.setMiddleTitle(R.string.recruit_group);

        titleBar.setLeftImageClickListener(new RecruitGroupBackClickListener(this));

        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText(R.string.recruit_group_my);
        titleBar.setRightTvColor(getResources().getColor(R.color.lobby_list_item_bg_red));
        titleBar.setRightTvClickListener(new RecruitGroupMgrClickListener(this));

        // The all, game and others buttons share clickListener; the three tab icons below mark
        // which one is active.
        typeAllButton = rootView.findViewById(R.id.recruit_group_type_all_btn);
        typeAllButton.setOnClickListener(clickListener);

        typeOwnButton = rootView.findViewById(R.id.recruit_group_type_game_btn);
        typeOwnButton.setOnClickListener(clickListener);

        groupNameView = (TextView) rootView.findViewById(R.id.recruit_group_name_tv);
        groupLogo = (ImageView) rootView.findViewById(R.id.recruit_group_iv);
        filterButton = rootView.findViewById(R.id.recruit_group_type_others_btn);
        filterButton.setOnClickListener(clickListener);

        tabAllIcon = (ImageView) rootView.findViewById(R.id.recruit_group_tab_all_iv); // 全部
        tabTypeIcon = (ImageView) rootView.findViewById(R.id.recruit_group_tab_game_iv); // 游戏
        tabOtherIcon = (ImageView) rootView.findViewById(R.id.recruit_group_tab_others_iv); // 其他

        groupListView = (PullToRefreshListView) rootView.findViewById(R.id.recruit_group_list_view);
        groupListView.setOnRefreshListener(new RecruitGroupRefreshListener(this));

        groupListView.setOnLoadMoreListener(new RecruitGroupLoadMoreListener(this));
        groupListView.setAdapter(groupAdapter);
        // Kept hidden until updateLayout runs in mode 0, so an empty list is not shown while the
        // first page loads.
        groupListView.setVisibility(View.GONE);
        titleHint = (TextView)rootView.findViewById(R.id.recruit_group_hint_tv);
        emptyView = rootView.findViewById(R.id.recruit_group_list_empty_view);

        // Starts with the all tab highlighted, matching selectedType 0.
        tabAllIcon.setSelected(true);
        tabTypeIcon.setSelected(false);
        tabOtherIcon.setSelected(false);

        // The game name and logo appear only after showSelectedGroup picks a game.
        groupNameView.setVisibility(View.GONE);
        groupLogo.setVisibility(View.GONE);

        // First load: with page at 0 this asks for page 1 of up to 20 groups for the current
        // filter, answered through refreshCallback.
        loadRecruitGroups( selectedType, selectedId, page + 1, 20, sortOrder, refreshCallback);
    }

    private void initData()
    {
        recruitService = ServiceLocator2.getService(GroupApi.class);
        groupService = ServiceLocator2.getService(RecordStore.class);
        groups = new ArrayList<GroupInfo>();
        groupAdapter = new GroupListAdapter2(getActivity());
        groupAdapter.setGroups(groups);
    }

    private void loadRecruitGroups(int type, int id, int offset, int limit, int sortOrder2, ResultCallback3<List<GroupInfo>> callback)
    {
        // A loading indicator with an empty message is shown before each request goes out.
        ToastDialogUtil.showLoading("", getActivity());

        recruitService.fetchGroupRange(type, id, offset, limit, sortOrder2,callback);
    }

    private void updateLayout()
    {

        Logger2.debug("RecruitGroupListFragment", "mUImode=" + uiMode + ",mSelectedType=" + selectedType);

        // Mode 0 shows the list. Mode 1 hides both the list and emptyView and shows titleHint,
        // whose text names the current filter.
        switch (uiMode)
        {
            case 0:
                groupListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                titleHint.setVisibility(View.GONE);
                break;
            case 1:
                groupListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                titleHint.setVisibility(View.VISIBLE);
                // Example: with selectedType 0 the hint is recruit_group_empty_hint formatted with
                // the all-type label. Type 3 uses the other-type label. Type 2 uses the chosen
                // game's name, or only the all-type label when no game is chosen. Any other type
                // leaves the hint text as it was.
                if (selectedType == 0){
                    titleHint.setText(getString(R.string.recruit_group_empty_hint, getString(R.string.recruit_group_type_all)));
                }else if (selectedType == 2){
                    if (selectedId > -1){
                        titleHint.setText(getString(R.string.recruit_group_empty_hint, selectedGroup.getmName()));
                    }else{
                        titleHint.setText(getString(R.string.recruit_group_type_all));
                    }
                }else if (selectedType == 3){
                    titleHint.setText(getString(R.string.recruit_group_empty_hint, getString(R.string.recruit_group_type_other)));
                }
                break;

            // Any other uiMode leaves every view as it is; only the adapter refresh below runs.
            default:
                break;
        }

        // Runs in every mode, so the adapter redraws from the current groups list.
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy()
    {
        // Removed before super.onDestroy, so filter events stop reaching this fragment once it is
        // gone.
        EventManager.getInstance().unregister(EventNames.TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE, eventListener);
        super.onDestroy();
    }

    private void showSelectedGroup(GameInfo item)
    {
        // Switching games starts again from page 0, so the request below asks for page 1;
        // selectedType is left as it was.
        page = 0;
        selectedId = item.getmID();
        // The stored record, not the passed item, is what updateLayout later reads for the empty
        // hint, while item supplies the name and logo shown now.
        selectedGroup = groupService.getRecord(selectedId);
        groupNameView.setVisibility(View.VISIBLE);
        groupNameView.setText(item.getmName());
        groupLogo.setVisibility(View.VISIBLE);
        ImageLoadHelper.displayImageWithDefault(item.getmLogoURL(), groupLogo, R.drawable.common_default_corner_img);

        // Example: with selectedType 2, a game of id 7 and sortOrder still 1, this calls
        // fetchGroupRange(2, 7, 1, 20, 1, refreshCallback).
        loadRecruitGroups( selectedType, selectedId, page + 1, 20, sortOrder, refreshCallback);
    }

    /**
     * Static accessors: other classes holding this fragment read and change its private state
     * through these.
     */
    public static PullToRefreshListView getGroupListView(RecruitGroupListFragment o) {
        return o.groupListView;
    }

    public static List<GroupInfo> getGroups(RecruitGroupListFragment o) {
        return o.groups;
    }

    public static int getPage(RecruitGroupListFragment o) {
        return o.page;
    }

    public static void setPage(RecruitGroupListFragment o, int v) {
        o.page = v;
    }

    public static int getSelectedType(RecruitGroupListFragment o) {
        return o.selectedType;
    }

    public static void setSelectedType(RecruitGroupListFragment o, int v) {
        o.selectedType = v;
    }

    public static int getSelectedId(RecruitGroupListFragment o) {
        return o.selectedId;
    }

    public static void setSelectedId(RecruitGroupListFragment o, int v) {
        o.selectedId = v;
    }

    public static int getSortOrder(RecruitGroupListFragment o) {
        return o.sortOrder;
    }

    /**
     * Only stores the mode; call refreshUiState afterwards so the views follow it.
     */
    public static void setUiMode(RecruitGroupListFragment o, int v) {
        o.uiMode = v;
    }

    public static ImageView getTabAllIcon(RecruitGroupListFragment o) {
        return o.tabAllIcon;
    }

    public static ImageView getTabTypeIcon(RecruitGroupListFragment o) {
        return o.tabTypeIcon;
    }

    public static ImageView getTabOtherIcon(RecruitGroupListFragment o) {
        return o.tabOtherIcon;
    }

    public static ResultCallback3<List<GroupInfo>> getListCallback(RecruitGroupListFragment o) {
        return o.listCallback;
    }

    public static ResultCallback3<List<GroupInfo>> getTypeCallback(RecruitGroupListFragment o) {
        return o.typeCallback;
    }

    public static ResultCallback3<List<GroupInfo>> getRefreshCallback(RecruitGroupListFragment o) {
        return o.refreshCallback;
    }

    /**
     * Moves the counter on, so the next request built with page + 1 asks for the following page.
     */
    public static void nextPage(RecruitGroupListFragment o) {
        o.page++;
    }

    public static void refreshUiState(RecruitGroupListFragment o) {
        o.updateLayout();
    }

    /**
     * Same path as loadRecruitGroups, so the loading indicator shows first.
     */
    public static void loadRecruitGroupsFor(RecruitGroupListFragment o, int type, int id, int offset, int limit, int sortOrder, ResultCallback3<List<GroupInfo>> callback) {
        o.loadRecruitGroups(type, id, offset, limit, sortOrder, callback);
    }

    /**
     * A choice from the filter (TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE): a game (the event's data,
     * or type 1 with the game's id) narrows the list to it; type 0 sets the kind (0 all, 2 game,
     * 3 other) and reloads from page 1.
     */
    public static void applySelectedGroup(RecruitGroupListFragment o, GroupEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        if (event.data instanceof GameInfo) {
            o.showSelectedGroup((GameInfo) event.data);
        } else if (event.type == 1 && event.data instanceof Integer) {
            // Type 1 carries a game id; an id with no stored record is ignored and the current
            // filter stays.
            GameInfo game = o.groupService.getRecord((Integer) event.data);
            if (game != null) {
                o.showSelectedGroup(game);
            }
        } else if (event.type == 0 && event.data instanceof Integer) {
            // A new kind clears the game choice, hides its name and logo and reloads from page 1.
            // Example: data 3 requests type 3, id -1, page 1 and 20 groups.
            o.page = 0;
            o.selectedType = (Integer) event.data;
            o.selectedId = -1;
            o.groupNameView.setVisibility(View.GONE);
            o.groupLogo.setVisibility(View.GONE);
            o.loadRecruitGroups(o.selectedType, o.selectedId, o.page + 1, 20, o.sortOrder, o.refreshCallback);
        }
    }
}
