/*
 * Shows a "same game" contact screen in one of four modes, picked by loadData from what the
 * RecordStore returns. loadData first looks at followed games and pairs each one with its contacts
 * from ContactService. If there are none, it looks at installed games, and failing that it lists
 * every game with its initial letter. updateUiMode then either shows one panel and hides the rest,
 * or opens the follow-game dialog. The lists and adapters are built once in onCreate, and loadData
 * refills those same list objects in place. Listener and callback classes outside this file reach
 * that state through the static helpers at the bottom.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Analytics;
import unnamed.AlphaComparator;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FollowedGame;
import unnamed.ExpandableGroupAdapter;
import unnamed.FollowingGameAdapter;
import unnamed.GameInfo;
import unnamed.GameLetterAdapter;
import unnamed.GroupSizeComparator;
import unnamed.InstalledGameInfo;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.SameGameBackClickListener;
import unnamed.SameGameChildClickListener;
import unnamed.SameGameFeedbackCallback;
import unnamed.SameGameGroupClickListener;
import unnamed.SameGameItemClickListener;
import unnamed.SameGameSubmitClickListener;
import unnamed.SameGameUpdateListener;
import unnamed.ServiceLocator2;

/**
 * 我的通讯录->同款游戏Fragment
 */
public class SameGameContactFragment extends BaseFragment {
    // 数据
    private List<GameInfo> installedGames;
    private List<GameInfo> alphaGames;
    private Set<GameInfo> selectedGames;
    /**
     * Each entry pairs a followed game with its contacts, ordered by GroupSizeComparator. This
     * exact list object is handed to followedAdapter, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<Map.Entry<FollowedGame, List<ContactInfo>>> followedGroups;
    /**
     * One set object is shared by installedGameAdapter (as its followed games) and alphaAdapter
     * (as its selection), so both grids see the same membership.
     */
    private Set<GameInfo> friendSet;
    /**
     * Kept index-aligned with alphaGames: entry i is the initial of alphaGames entry i. It is
     * passed to both alphaAdapter and quickLocationLayout.
     */
    private List<String> alphaNames;

    // 已安装游戏部分
    private View emptyView;
    private GridView installedGameGrid;
    private FollowingGameAdapter installedGameAdapter;
    private int selectedIndex;

    // 自由选择部分
    private View noInstalledView;
    private GameLetterAdapter alphaAdapter;
    private QuickLocationListViewLayout quickLocationLayout;
    private Button followButton;

    // 我关注的游戏部分
    private View followEmptyView;
    private ExpandableGroupAdapter followedAdapter;
    private ExpandableListView followedListView;

    /**
     * Set by loadData and read by updateUiMode; mode 1 is used when no game is installed and the
     * index list was filled.
     */
    private int uiMode = 0;// 0:弹出关注游戏对话框 1:游戏索引列表 2:关注的游戏没有好友在玩 3:关注的游戏列表
    /**
     * 游戏相关服务
     */
    private ContactService gameDataManager;
    /**
     * Source of followed games, installed games and game records; loadData reads all three from
     * it.
     */
    private RecordStore gameManager;
    /**
     * 同款游戏通讯录数据更新监听器
     */
    private EventListener refreshListener = new SameGameUpdateListener(this);

    /**
     * 游戏首字母索引比较器
     */
    Comparator alphaComparator = new AlphaComparator(this);

    /**
     * Not read here; listener classes fetch it through getLoadCallback.
     */
    private ResultCallback3<String> loadCallback = new SameGameFeedbackCallback(this, this);

    public SameGameContactFragment() {
        super();
    }

    public static SameGameContactFragment newInstance() {
        SameGameContactFragment fragment = new SameGameContactFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView, so the lists and adapters already exist when
        // initViews attaches them to views.
        initData();
        Analytics.logEvent(CocoCoreApplication.getAppContext(), "7");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.coco6_fragment_sama_game_contact, container, false);
        initViews();
        // Each refresh event reaches SameGameUpdateListener. The listener is unregistered in
        // onDestroy, not onDestroyView.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", refreshListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", refreshListener);
    }

    private void showFollowGameDialog() {
        // The "FROM_CONTACT" argument is passed to FollowGameFragment.newInstance, and the dialog
        // is shown under the tag "FollowGameFragment".
        FollowGameFragment.newInstance("FROM_CONTACT").show(getFragmentManager(), "FollowGameFragment");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setLeftImageClickListener(new SameGameBackClickListener(this));
        titleBar.setMiddleTitle(R.string.friend_menu_text2);

        emptyView = rootView.findViewById(R.id.no_data_view);
        installedGameGrid = (GridView) rootView.findViewById(R.id.following_game_grid);
        // The adapter is attached while its list is still empty; updateUiMode calls
        // notifyDataSetChanged once loadData has filled it.
        installedGameGrid.setAdapter(installedGameAdapter);
        installedGameGrid.setOnItemClickListener(new SameGameItemClickListener(this));

        noInstalledView = rootView.findViewById(R.id.no_installed_game_view);
        quickLocationLayout = (QuickLocationListViewLayout) rootView
                .findViewById(R.id.keepscrollview);
        followButton = (Button) rootView.findViewById(R.id.btn_person_game);
        followButton.setOnClickListener(new SameGameSubmitClickListener(this));

        followEmptyView = rootView.findViewById(R.id.follow_no_data_view);
        followedListView = (ExpandableListView) rootView.findViewById(R.id.followed_game_list);
        followedListView.setAdapter(followedAdapter);
        // followedAdapter also keeps a reference to the list view it is shown in.
        followedAdapter.setListView(followedListView);
        followedListView.setOnChildClickListener(new SameGameChildClickListener(this));
        followedListView.setOnGroupClickListener(new SameGameGroupClickListener(this));

        // Must run last: updateUiMode touches every panel view found above.
        loadData();
    }


    private void initData() {
        gameDataManager = ServiceLocator2.getService(ContactService.class);
        gameManager = ServiceLocator2.getService(RecordStore.class);

        friendSet = new HashSet<GameInfo>();
        selectedGames = new HashSet<GameInfo>();

        installedGames = new ArrayList<GameInfo>();
        installedGameAdapter = new FollowingGameAdapter(getActivity());
        installedGameAdapter.setGames(installedGames);
        installedGameAdapter.setFollowedGames(friendSet);
        selectedIndex = 0;

        alphaAdapter = new GameLetterAdapter(getActivity());
        alphaGames = new ArrayList<GameInfo>();
        alphaAdapter.setGames(alphaGames);
        alphaAdapter.setSelected(friendSet);
        alphaNames = new ArrayList<String>();
        alphaAdapter.setInitials(alphaNames);

        followedAdapter = new ExpandableGroupAdapter(getActivity());
        followedGroups = new ArrayList<Map.Entry<FollowedGame, List<ContactInfo>>>();
        followedAdapter.setGroups(followedGroups);
    }

    /**
     * Modes 1 to 3 each show one panel and hide the other three. Mode 0 changes no visibility and
     * only opens the follow-game dialog. Any other value does nothing.
     */
    private void updateUiMode() {
        Logger2.debug("SameGameContactFragment", "当前Ui　mode:" + uiMode);
        switch (uiMode) {
            case 0:
                showFollowGameDialog();
                break;
            case 1: // 游戏索引列表
                emptyView.setVisibility(View.GONE);
                noInstalledView.setVisibility(View.VISIBLE);
                followEmptyView.setVisibility(View.GONE);
                followedListView.setVisibility(View.GONE);
                // Only the mode whose panel becomes visible refreshes its adapter; mode 2 shows a
                // static empty view.
                alphaAdapter.notifyDataSetChanged();
                break;
            case 2: // 关注的游戏没有好友在玩
                emptyView.setVisibility(View.GONE);
                noInstalledView.setVisibility(View.GONE);
                followEmptyView.setVisibility(View.VISIBLE);
                followedListView.setVisibility(View.GONE);
                break;
            case 3: // 关注游戏不为空
                emptyView.setVisibility(View.GONE);
                noInstalledView.setVisibility(View.GONE);
                followEmptyView.setVisibility(View.GONE);
                followedListView.setVisibility(View.VISIBLE);
                followedAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void loadData() {
        // A null result is logged as size 0 and handled by the null check below.
        List<FollowedGame> followedGames = gameManager.getPendingRecords();
        Logger2.debug("SameGameContactFragment", "getData--->我关注的游戏列表 size:" + (followedGames == null ? 0 : followedGames.size()));
        // HashMap iteration order is unspecified; the sort below fixes the group order.
        Map<FollowedGame, List<ContactInfo>> contactsMaps = new HashMap<FollowedGame, List<ContactInfo>>();
        // 有关注的游戏
        if (followedGames != null && followedGames.size() > 0) {
            for (FollowedGame game : followedGames) {
                List<ContactInfo> contacts = gameDataManager.getContactsByGameId(game.getmGameID());
                // Games with a null or empty contact list are dropped. For example, followed games
                // with 2, 0 and 5 contacts give two groups and mode 3. If every followed game has
                // 0 contacts, the result is mode 2.
                if (contacts != null && contacts.size() > 0) {// 有好友
                    contactsMaps.put(game, contacts);
                }
            }
            // Copies the entries into a list so they can be sorted; the map itself cannot be.
            List<Map.Entry<FollowedGame, List<ContactInfo>>> etys = new ArrayList<Map.Entry<FollowedGame, List<ContactInfo>>>(contactsMaps.entrySet());
            Collections.sort(etys, new GroupSizeComparator(this));
            // Refilling instead of replacing keeps the list object that followedAdapter was given.
            followedGroups.clear();
            followedGroups.addAll(etys);
            if (followedGroups.size() > 0) {// 游戏分组不为空
                uiMode = 3;//有需要显示的游戏列表
            } else {
                uiMode = 2;//没有游戏分组显示，有过关注的游戏，但是目前没有游戏好友在玩
            }
        }
        // 没有关注的游戏
        else {
            List<InstalledGameInfo> installedGameInfos = gameManager.getRecordTypes();
            // Same as above: a null result is logged as size 0.
            Logger2.debug("SameGameContactFragment", "已安装游戏数量:" + (installedGameInfos == null ? 0 : installedGameInfos.size()));
            if (installedGameInfos != null && installedGameInfos.size() > 0) {// 有装游戏
                // In this mode installedGames is filled, but updateUiMode only opens the dialog
                // and toggles no panel.
                uiMode = 0;
                installedGames.clear();
                for (InstalledGameInfo gameInfo : installedGameInfos) {
                    // The list is cleared first, so a second call on this path does not add the
                    // installed games again.
                    GameInfo game = gameManager.getRecord(gameInfo.getGameId());
                    installedGames.add(game);
                }
                Logger2.debug("SameGameContactFragment", "已安装游戏数量NN:" + installedGames.size());
            }
            //显示游戏索引，从数据库拿游戏列表
            else {
                alphaGames.clear();
                alphaNames.clear();
                List<GameInfo> games = gameManager.getAllRecords();
                // Sorts the returned list in place before copying it.
                Collections.sort(games, alphaComparator);
                Iterator<GameInfo> it = games.iterator();
                while (it.hasNext()) {
                    GameInfo g = it.next();
                    alphaGames.add(g);
                    Logger2.info("SameGameContactFragment", "游戏索引:" + g.getmAlpha());
                    alphaNames.add(g.getmAlpha());
                }
                // Gives the same initials list to the quick-location bar so its letters match the
                // list rows.
                quickLocationLayout.setNameList(alphaNames);
                uiMode = 1;//自由选择
            }
        }
        updateUiMode();
    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.release(this);
        super.onDestroyView();
    }

    /**
     * Lets listener classes rerun loadData. That recomputes the mode and can open the follow-game
     * dialog again.
     */
    public static void reloadData(SameGameContactFragment fragment) {
        fragment.loadData();
    }

    /**
     * Returns the live list shared with installedGameAdapter, not a copy.
     */
    public static List getInstalledGames(SameGameContactFragment fragment) {
        return fragment.installedGames;
    }

    public static Set getFriendSet(SameGameContactFragment fragment) {
        return fragment.friendSet;
    }

    public static ResultCallback3 getLoadCallback(SameGameContactFragment fragment) {
        return fragment.loadCallback;
    }

    public static RecordStore getGameManager(SameGameContactFragment fragment) {
        return fragment.gameManager;
    }

    /**
     * Returns the live group list, so changes made through it also change what followedAdapter
     * shows.
     */
    public static List getFollowedGroups(SameGameContactFragment fragment) {
        return fragment.followedGroups;
    }
}
