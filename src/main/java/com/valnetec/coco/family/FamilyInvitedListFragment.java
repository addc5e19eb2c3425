/*
 * Activity screen titled "家族申请" that lists pending family join requests in a pull-to-refresh list
 * backed by JoinRequestAdapter. onCreate sets the layout and calls installSlider, which wires the
 * title-bar back action, the refresh listener and the ignore-all button, then starts
 * FamilyInvitedListLoadTask once. Each onResume, including the first one after onCreate, also
 * starts a list refresh. The static accessors expose the adapter and list to code holding the
 * activity.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.FamilyInvitedListBackListener;
import unnamed.FamilyInvitedListIgnoreAllListener;
import unnamed.FamilyInvitedListLoadTask;
import unnamed.FamilyInvitedListRefresher;
import unnamed.JoinRequestAdapter;

// 家族邀请
public class FamilyInvitedListFragment extends BaseFinishActivity {

    private JoinRequestAdapter adapter;
    private PullToRefreshListView listView;

    public static JoinRequestAdapter getAdapter(FamilyInvitedListFragment self) {
        return self.adapter;
    }

    public static PullToRefreshListView getListView(FamilyInvitedListFragment self) {
        return self.listView;
    }

    /**
     * Starts the screen with a plain explicit intent and no flags, so the caller's context decides
     * which task it joins.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyInvitedListFragment.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familyinvite);
        installSlider();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate, so listView is already assigned; the refresh repeats each time the
        // screen returns to the foreground.
        listView.startRefresh();
    }

    private void installSlider() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("家族申请");
        titleBar.setLeftImageClickListener(new FamilyInvitedListBackListener(this));

        adapter = new JoinRequestAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // Both user gestures are disabled, yet the refresh listener is still attached and onResume
        // calls startRefresh from code.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new FamilyInvitedListRefresher(this));

        View ignore = findViewById(R.id.ignore_tv);
        ignore.setOnClickListener(new FamilyInvitedListIgnoreAllListener(this));

        // Runs once per activity creation, separately from the onResume refreshes.
        new FamilyInvitedListLoadTask(this).execute();
    }

}
