/*
 * Entry point for clans: start sends users who already belong to a clan to ClanSpaceActivity and
 * everyone else to this list. The list has a header with join and create buttons above a
 * pull-to-refresh list of clans. onResume closes the screen once the user has a clan, for instance
 * after returning from create or join. The list is refreshed when the screen opens and on every
 * pull.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;

import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanListAdapter;
import unnamed.ClanService;
import unnamed.RefreshListener6;
import unnamed.EngineCommCallback;
import unnamed.EngineError;
import unnamed.ServiceLocator;

public class ClanListActivity extends BaseFinishActivity {

    private PullToRefreshListView listView;
    private ClanListAdapter adapter;

    public static void start(Context context) {
        ClanInfo clanInfo = ServiceLocator.get(ClanService.class).getMyClan();
        // A null clan or a uid of 0 or less both count as not being in a clan.
        if (clanInfo == null || clanInfo.getClanUid() <= 0) {
            context.startActivity(new Intent(context, ClanListActivity.class));
        } else {
            ClanSpaceActivity.start(context, clanInfo.getClanUid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_list);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        ClanInfo clanInfo = ServiceLocator.get(ClanService.class).getMyClan();
        // This is checked on every resume, so finishing create or join elsewhere closes this list
        // when the user returns.
        if (clanInfo != null && clanInfo.getClanUid() > 0) {
            finish();
        }
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("战队列表");
        titleBar.setLeftImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header is inflated without a parent before being added to the list.
        View headView = LayoutInflater.from(this).inflate(R.layout.clan_list_head_view, null);
        headView.findViewById(R.id.join_clan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClanSearchActivity.launch(ClanListActivity.this);
            }
        });
        headView.findViewById(R.id.create_clan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClanCreateActivity.start(ClanListActivity.this);
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.clan_list_view);
        listView.addHeaderView(headView);
        listView.setCanRefresh(true);
        // Loading more is disabled, so only the single request in loadClanList fills the list.
        listView.setCanLoadMore(false);
        listView.setOnRefreshListener(new RefreshListener6() {
            @Override
            public void onRefresh() {
                loadClanList();
            }
        });
        adapter = new ClanListAdapter(this);
        listView.setAdapter(adapter);
        // Starts the list's refresh when the screen opens. The refresh listener above is the only
        // caller of loadClanList shown.
        listView.startRefresh();
    }

    private void loadClanList() {

        EngineCommCallback<ArrayList<ClanInfo>> callback = new EngineCommCallback<ArrayList<ClanInfo>>(this) {

            @Override
            public void onResult(ArrayList<ClanInfo> data) {
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    return;
                }
                // The adapter's data is replaced with the returned list.
                adapter.setData(data);
                listView.setRefreshState(5);
            }

            @Override
            public void onFailed(EngineError error) {
                // Failure sets the same refresh state 5 as success but leaves the adapter's data
                // untouched, and no error handling from the base callback is invoked.
                listView.setRefreshState(5);
            }
        };
        // Requests with the fixed arguments 1 and 20 on every refresh.
        ServiceLocator.get(ClanService.class).loadClanList(1, 20, callback);
    }

}
