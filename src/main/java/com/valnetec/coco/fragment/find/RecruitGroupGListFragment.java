/*
 * Lists every game record in a list with a letter quick-locate bar, for browsing recruiting groups
 * by game. onCreate creates the adapter bound to gameList; onCreateView inflates the layout and
 * calls loadGames. loadGames hands all records from the RecordStore to RecruitGroupSortTask. That
 * task reaches gameList, alphaNames, the quick-locate layout and the adapter through the static
 * helpers at the bottom. Back navigation pops this fragment, or finishes the activity when it is
 * the last entry.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.GameInfo;
import unnamed.RecordStore;
import unnamed.RecruitGroupAdapter;
import unnamed.RecruitGroupAlphaComparator;
import unnamed.RecruitGroupRefreshClickListener;
import unnamed.RecruitGroupSortTask;
import unnamed.ServiceLocator2;

public class RecruitGroupGListFragment extends BaseFragment {
    private View contentView;
    private ImageView backButton;
    private ListView groupListView;
    private RecruitGroupAdapter groupAdapter;
    private List<GameInfo> gameList;
    private RecordStore gameManager;
    private QuickLocationListViewLayout quickLocationLayout;
    private List<String> alphaNames;
    private GameInfo selectedGame;
    // 游戏首字母索引比较器
    public Comparator alphaComparator = new RecruitGroupAlphaComparator(this);

    public RecruitGroupGListFragment() {
        super();
    }

    public static RecruitGroupGListFragment newInstance() {
        RecruitGroupGListFragment fragment = new RecruitGroupGListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * initData reads this field in onCreate, so a game set after that is not passed to
     * groupAdapter.
     */
    public void setSelectedGame(GameInfo selectedGame) {
        this.selectedGame = selectedGame;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.coco6_fragment_recruit_group_list, container,
                false);
        initViews();
        // The layout is kept in contentView and returned directly; initViews looks up every view
        // from it.
        return contentView;
    }

    private void initViews() {
        backButton = (ImageView) contentView.findViewById(R.id.button_back);
        backButton.setOnClickListener(new RecruitGroupRefreshClickListener(this));
        groupListView = (ListView) contentView.findViewById(R.id.list_view);
        groupListView.setAdapter(groupAdapter);
        quickLocationLayout = (QuickLocationListViewLayout) contentView
                .findViewById(R.id.recruit_keepscrollview);
        loadGames();
    }
    private void initData() {
        gameManager = ServiceLocator2.getService(RecordStore.class);

        gameList = new ArrayList<GameInfo>();
        groupAdapter = new RecruitGroupAdapter(getActivity());
        // Passes whatever selectedGame holds at this moment; it is null unless setSelectedGame ran
        // first.
        groupAdapter.setSelectedGroup(selectedGame);
        groupAdapter.setGroups(gameList);
        // Starts empty; RecruitGroupSortTask reads it through getAlphaNames.
        alphaNames = new ArrayList<String>();
    }

    private void loadGames() {
        List<GameInfo> games = gameManager.getAllRecords();
        // The records are handed over unsorted; sorting and filling the lists is left to
        // RecruitGroupSortTask.
        new RecruitGroupSortTask(this, games).execute();
    }

    @Override
    public void popBackOrFinish() {
        // With 1 or fewer back-stack entries the activity finishes; with 2 or more, only the top
        // entry is popped.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            getActivity().finish();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
    /**
     * Returns the live list bound to groupAdapter, so the sort task can fill it in place.
     */
    public static List getGameList(RecruitGroupGListFragment fragment) {
        return fragment.gameList;
    }
    public static List getAlphaNames(RecruitGroupGListFragment fragment) {
        return fragment.alphaNames;
    }
    public static QuickLocationListViewLayout getQuickLocationLayout(RecruitGroupGListFragment fragment) {
        return fragment.quickLocationLayout;
    }
    public static RecruitGroupAdapter getGroupAdapter(RecruitGroupGListFragment fragment) {
        return fragment.groupAdapter;
    }
}
