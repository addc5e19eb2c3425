/*
 * Lists the games the user follows, as returned by RecordStore.getRecordMetaList, or shows an
 * empty panel when that list has no entries. loadData refills the list that backs the adapter,
 * sets uiMode, and updateUiMode switches between the two panels. Opening MyFollowedGameActivity
 * uses request code 100, and a RESULT_OK reply under that code triggers a reload. Clicks are
 * handled by separate listener classes, which call back in through the static helpers.
 */
package com.valnetec.coco.fragment.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.meset.MyFollowedGameActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.FollowedGame;
import unnamed.GameListAdapter2;
import unnamed.GameZoneActionClickListener;
import unnamed.GameZoneBackClickListener;
import unnamed.GameZoneItemClickListener;
import unnamed.GameZoneRefreshClickListener;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;

public class GameZoneListFragment extends BaseFragment {

    private View contentView;
    private View emptyView;
    private ListView gameListView;
    private TextView goFollowText;
    private View addGameView;
    // Model数据
    private GameListAdapter2 gameListAdapter;
    /**
     * The same list object is given to gameListAdapter in initData, so loadData changes it in
     * place.
     */
    private List<FollowedGame> followedGames;

    private RecordStore gameManager;

    private int uiMode = 0;// 0:没关注的空界面 1:关注的游戏列表

    public GameZoneListFragment() {
        super();
    }

    public static GameZoneListFragment newInstance() {
        GameZoneListFragment fragment = new GameZoneListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the list and adapter before onCreateView so initViews can attach them.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(
                R.layout.coco6_fragment_game_zone_list, container, false);
        initViews();
        return rootView;
    }

    // 控件
    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle(R.string.find_my_follow_game_name);
        titleBar.setLeftImageClickListener(new GameZoneBackClickListener(this));
        emptyView = rootView.findViewById(R.id.no_follow_game_view);
        contentView = rootView.findViewById(R.id.room_list);
        addGameView = rootView.findViewById(R.id.go_follow_help_view);
        addGameView.setOnClickListener(new GameZoneRefreshClickListener(this));
        goFollowText = (TextView) rootView.findViewById(R.id.tv_to_follow);
        goFollowText.setOnClickListener(new GameZoneActionClickListener(this));
        gameListView = (ListView) rootView.findViewById(R.id.follow_game_list);
        gameListView.setAdapter(gameListAdapter);
        gameListView.setOnItemClickListener(new GameZoneItemClickListener(this));

        // Called after every view above is assigned, because updateUiMode uses emptyView and
        // contentView.
        loadData();
    }

    // 数据
    private void initData() {
        gameManager = ServiceLocator2.getService(RecordStore.class);
        // model data
        followedGames = new ArrayList<FollowedGame>();
        gameListAdapter = new GameListAdapter2(getActivity());
        gameListAdapter.setGames(followedGames);
    }

    private void loadData() {
        // Clear then addAll keeps the list object gameListAdapter holds; assigning a new list
        // would leave the adapter on the old one.
        followedGames.clear();
        followedGames.addAll(gameManager.getRecordMetaList());
        // An empty result gives mode 0 (the empty panel); any entries give mode 1.
        if (followedGames.size() == 0) {
            uiMode = 0;
        } else {
            uiMode = 1;
        }
        updateUiMode();// 刷新界面
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 matches the request code used in openFollowedGameActivity. Other codes and any
        // result other than RESULT_OK leave the list as it is.
        if (requestCode == 100) {
            Logger2.debug("GameZoneListFragment", "从关注游戏界面返回");
            if (resultCode == Activity.RESULT_OK) {
                Logger2.debug("GameZoneListFragment", "从关注游戏界面返回,OK");
                loadData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateUiMode() {
        switch (uiMode) {
            case 0:
                //显示没关注游戏空界面
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                break;
            case 1:
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The adapter is refreshed only when the list panel is shown.
                gameListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Opens the followed-game screen; the list reloads later in onActivityResult.
     */
    public static void callOpenFollowedGameActivity(GameZoneListFragment fragment) {
        fragment.openFollowedGameActivity();
    }

    /**
     * Returns the live list that backs the adapter.
     */
    public static List<FollowedGame> getFollowedGames(GameZoneListFragment fragment) {
        return fragment.followedGames;
    }

    private void openFollowedGameActivity() {
        Intent intent = new Intent(getActivity(), MyFollowedGameActivity.class);
        // Tells MyFollowedGameActivity that it was opened from the find screen.
        intent.putExtra("where_from", "from_find");
        // Started for a result so that onActivityResult can reload on return.
        startActivityForResult(intent, 100);
    }

}
