/*
 * Lists the records from RecordStore.getPendingRecords in a ListView, with a back action and an
 * item click listener. The click listener, back listener and result callback reach the list, the
 * service, the callback and a refresh through the static helpers. gameList is one list created in
 * initServices and refilled in place. Anyone holding it through getGameList sees the new contents
 * after each refresh.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelFollowFinishClickListener;
import unnamed.CancelFollowItemClickListener;
import unnamed.CancelFollowResultCallback;
import unnamed.CancelFollowGameAdapter;
import unnamed.ContactChangeListener;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.FollowedGame;
import unnamed.Logger2;

public class CancelFollowGFragment extends BaseFragment {

    private List<FollowedGame> gameList;//获取数据
    private ListView listView;
    private CancelFollowGameAdapter adapter;
    private ResultCallback3<Long> callback = new CancelFollowResultCallback(this, this);
    private ContactChangeListener helper;
    private RecordStore gameService;

    // Accessors used by the listener and callback classes.
    public static List getGameList(CancelFollowGFragment fragment) {
        return fragment.gameList;
    }

    public static ResultCallback3 getCallback(CancelFollowGFragment fragment) {
        return fragment.callback;
    }

    public static RecordStore getGameService(CancelFollowGFragment fragment) {
        return fragment.gameService;
    }

    public static ContactChangeListener getHelper(CancelFollowGFragment fragment) {
        return fragment.helper;
    }

    public static void refreshGames(CancelFollowGFragment fragment) {
        fragment.refreshGameList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.unfollowgamefragment, container, false);
        // This runs before the adapter is attached. The adapter already exists from onCreate, so
        // it is notified with no list view yet, and the list view reads the filled data once
        // setAdapter runs.
        refreshGameList();
        initListView();
        initEmptyState();
        return rootView;
    }

    /**
     * Must run before refreshGameList, which uses gameService, gameList and adapter. onCreate runs
     * it before onCreateView.
     */
    private void initServices() {
        gameService = ServiceLocator2.get(RecordStore.class);
        adapter = new CancelFollowGameAdapter(this, getActivity());
        gameList = new ArrayList<FollowedGame>();
    }

    private void refreshGameList() {
        // Clearing before addAll means repeated refreshes replace the entries instead of piling up
        // copies.
        gameList.clear();
        List<FollowedGame> followedGames = gameService.getPendingRecords();
        gameList.addAll(followedGames);
        Logger2.debug("CancelFollowGFragment", "mCancelFollowGameList:" + gameList);
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        CommonTitleBar titlebar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titlebar.setLeftImageClickListener(new CancelFollowFinishClickListener(this));
        titlebar.setMiddleTitle(R.string.unfollow_game);
        listView = (ListView) rootView.findViewById(R.id.listview_game);
        listView.setOnItemClickListener(new CancelFollowItemClickListener(this));
        listView.setAdapter(adapter);
    }

    private void initEmptyState() {
    }
}
