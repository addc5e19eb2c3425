/*
 * Shows a clan's game list and, for members, offers an edit toggle and an action dialog. The clan
 * comes from the user's own clan when the uid extra is -9999, and is loaded by uid otherwise. Both
 * paths then run the same setup in order: title bar, list, member state, games, view state, event
 * listener. Three flags, isMember, editing and adapterEditMode, decide whether the toggle and the
 * action button are visible, and updateViewState reconciles them after every refresh. An
 * info-update event for the shown clan triggers a reload through fetchGameList.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.manager.event.ClanEvent;

import java.util.ArrayList;

import unnamed.ClanGameListAdapter;
import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanService;
import unnamed.EngineCommCallback;
import unnamed.EngineError;
import unnamed.EventBase;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GameInfo;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator;

public class ClanGamesListActivity extends BaseFinishActivity implements View.OnClickListener {

    private static final String TAG = ClanGamesListActivity.class.getSimpleName();

    private int clanUid;
    private ClanInfo clanInfo;
    private PullToRefreshListView listView;
    private Button actionButton;
    private CommonTitleBar titleBar;
    private ClanGameListAdapter adapter;
    private ArrayList<GameInfo> gameList;
    /**
     * Set only by updateMemberState, from the clan's member status.
     */
    private boolean isMember = false;
    /**
     * Whether the screen is in edit mode. The title bar toggle flips it, and adapterEditMode is
     * kept in step with it.
     */
    private boolean editing = false;
    private boolean adapterEditMode = false;

    public static void start(Context context, int clanUid) {
        Intent intent = new Intent(context, ClanGamesListActivity.class);
        intent.putExtra("clan_uid", clanUid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_games_list);
        // A missing extra yields -1, which takes the load-by-uid path.
        clanUid = getIntent().getIntExtra("clan_uid", -1);
        if (clanUid == -9999) {
            initFromClanInfo();
        } else {
            loadClanInfoByUid();
        }
    }

    private void initFromClanInfo() {
        // getMyClan is used without a null check. Every init step below dereferences clanInfo.
        clanInfo = ServiceLocator.get(ClanService.class).getMyClan();
        initTitleBar();
        initListView();
        updateMemberState();
        refreshGameList();
        updateViewState();
        registerEventListener();
    }

    /**
     * Setup waits until the clan arrives. If the load fails, no views are bound and no event
     * listener is registered.
     */
    private void loadClanInfoByUid() {
        LoadingDialogHelper.showLoading(this);
        ServiceLocator.get(ClanService.class).loadClanInfo(clanUid, new EngineCommCallback<ClanInfo>(this) {
            @Override
            public void onResult(ClanInfo data) {
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    return;
                }
                // clanInfo must be assigned before the init calls, since each of them reads it.
                clanInfo = data;
                LoadingDialogHelper.dismissLoading();
                initTitleBar();
                initListView();
                updateMemberState();
                refreshGameList();
                updateViewState();
                registerEventListener();
            }

            @Override
            public void onFailed(EngineError error) {
                LoadingDialogHelper.dismissLoading();
                super.onFailed(error);
            }
        });
    }

    public void initTitleBar() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        // The title is the clan name followed by a fixed suffix.
        String title = clanInfo.getClanName() + "游戏列表";
        titleBar.setMiddleTitle(title);
        titleBar.setLeftImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvColor(getResources().getColor(R.color.main_color));
        titleBar.setRightTvText("编 辑");
        titleBar.setRightTvClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same text acts as a toggle, choosing its action from the current editing
                // flag.
                if (editing) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }
            }
        });
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setDividerHeight(0);
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        // The adapter is built with the clan's uid.
        adapter = new ClanGameListAdapter(this, clanInfo.getClanUid());
        listView.setAdapter(adapter);
        actionButton = (Button) findViewById(R.id.action_btn);
        actionButton.setOnClickListener(this);
    }

    private void updateMemberState() {
        // Only member status 1 or 2 counts as a member. Any other value hides the member controls.
        if (clanInfo.getMemStatus() == 1 ||
                clanInfo.getMemStatus() == 2) {
            isMember = true;
        } else {
            isMember = false;
        }
    }

    /**
     * There are three cases. A non-member gets both controls hidden. A member with games gets the
     * current mode reapplied, so an open edit stays open. A member with no games gets the toggle
     * hidden, the action button shown and edit mode forced off. For example, emptying the list
     * while editing resets editing to false.
     */
    private void updateViewState() {
        if (!isMember) {
            titleBar.setRightTvVisible(View.GONE);
            actionButton.setVisibility(View.GONE);
        } else {
            if (gameList != null && gameList.size() > 0) {
                if (editing) {
                    enterEditMode();
                } else {
                    exitEditMode();
                }
            } else {
                titleBar.setRightTvVisible(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                adapterEditMode = false;
                adapter.setEditMode(adapterEditMode);
                editing = false;
            }
        }
    }

    private void refreshGameList() {
        // The cast requires the list returned by getGameInfoList to be an ArrayList at runtime.
        // The adapter keeps its current edit mode across the refresh.
        gameList = (ArrayList<GameInfo>) clanInfo.getGameInfoList();
        adapter.setGames(gameList);
        adapter.setEditMode(adapterEditMode);
    }

    // Reloads the clan info and with it the game list.
    private void fetchGameList() {
        // No loading dialog is shown here. On failure, updateViewState still runs, so the views
        // reflect any membership change already taken from the event.
        ServiceLocator.get(ClanService.class).loadClanInfo(clanInfo.getClanUid(), new EngineCommCallback<ClanInfo>(this) {

            @Override
            public void onResult(ClanInfo data) {
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    return;
                }
                clanInfo = data;
                refreshGameList();
                updateViewState();
            }

            @Override
            public void onFailed(EngineError error) {
                super.onFailed(error);
                updateViewState();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added at the end of setup.
        unregisterEventListener();
    }

    private void registerEventListener() {
        // The event type is given as a literal string key, and the same key must be used when
        // unregistering.
        EventManager.getInstance().register("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE", clanEventListener);
    }

    private void unregisterEventListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE", clanEventListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn:
                // Hands the fragment the current gameList along with the clan uid.
                GameListActionFragment fragment = GameListActionFragment.newInstance(0, clanInfo.getClanUid()
                        , 3, gameList);
                fragment.show(getSupportFragmentManager(), GameListActionFragment.class.getSimpleName());
                break;
            default:
                break;
        }

    }

    /**
     * A field initializer, so the listener exists before registration. Events are handled only
     * after setup has registered it.
     */
    EventListener clanEventListener = new EventListener() {
        @Override
        public void onEvent(String type, Object event) {
            if (null == event) {
                return;
            }
            if (event instanceof ClanEvent) {
                // Events for other clans are ignored. The uid of the clan shown is compared, which
                // also covers a screen opened with -9999.
                if (((ClanEvent) event).clanInfo.getClanUid() != clanInfo.getClanUid()) {
                    return;
                }
                // The event's clan replaces clanInfo, and membership is recomputed before the
                // reload. As a result, updateViewState sees the new membership even if
                // fetchGameList fails.
                clanInfo = ((ClanEvent) event).clanInfo;
                updateMemberState();
                fetchGameList();
            }
        }

    };

    /**
     * Shows the toggle with its default label and colour, turns adapter edit mode off, and shows
     * the action button.
     */
    private void exitEditMode() {
        titleBar.setRightTvText("编 辑");
        titleBar.setRightTvColor(getResources().getColor(R.color.main_color));
        titleBar.setRightTvVisible(View.VISIBLE);
        adapterEditMode = false;
        adapter.setEditMode(adapterEditMode);
        actionButton.setVisibility(View.VISIBLE);
        editing = false;
    }

    /**
     * Switches the toggle to its other label and the dimmed colour, turns adapter edit mode on,
     * and hides the action button while editing.
     */
    private void enterEditMode() {
        titleBar.setRightTvText("完 成");
        titleBar.setRightTvColor(getResources().getColor(R.color.main_color_alpha));
        adapterEditMode = true;
        adapter.setEditMode(adapterEditMode);
        actionButton.setVisibility(View.GONE);
        editing = true;
    }

}
