/*
 * Shows the members who hold one clan role, "leader" or "sub_leader", chosen by the intent's
 * "type" extra. resolveRole turns that type into a title, a role value and a button label, and it
 * runs before the title bar and list are built. Each onResume requests the members for roleValue
 * and registers for the clan-member-update event, and onPause removes that registration. Results
 * come back through onMembersLoaded, which updates the "n/5" count and the title bar's right
 * button. The editMode and isFinishMode flags are always set together by enterEditMode and
 * exitEditMode.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ClanMemberUpdateListener;
import unnamed.ClanMemberRequestCallback;
import unnamed.BackClickListener;
import unnamed.TitleBarCancelClickListener;
import unnamed.ClanMemberAdapter;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.ClanMemberInfo;

/**
 * 类名: clan 职位成员列表页面
 */
public class ClanMemberStatusListActivity extends BaseFinishActivity
        implements View.OnClickListener {
    private PullToRefreshListView listView;
    private List<ClanMemberInfo> members;
    private ClanMemberAdapter adapter;
    private CommonTitleBar titleBar;
    private Button actionButton;
    /**
     * editMode is what the adapter receives; isFinishMode decides which way toggleEditMode goes.
     * Both change only together.
     */
    private boolean editMode = false;
    private boolean isFinishMode = false;
    private int pageIndex = 1;
    private String type;
    private int clanUid;
    private int roleValue;
    private String roleTitle;
    private String actionButtonText;

    /**
     * The listener holds this activity and is registered only between onResume and onPause.
     */
    EventListener clanEventListener = new ClanMemberUpdateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clan_member_status_list_activity);
        if (this.getIntent() != null) {
            type = getIntent().getStringExtra("type");
            // The key is "clan_Uid" with a capital U, unlike "clan_uid" in the search screen, and
            // it must match launch. It falls back to -1.
            clanUid = getIntent().getIntExtra("clan_Uid", -1);
        }
        // This must run first: initTitleBar reads roleTitle and initListView reads
        // actionButtonText.
        resolveRole(type);
        initTitleBar();
        initListView();
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_applys);
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        adapter = new ClanMemberAdapter(ClanMemberStatusListActivity.this, type, clanUid);
        listView.setAdapter(adapter);
        actionButton = (Button) findViewById(R.id.btn_create_clan);
        // actionButtonText comes from resolveRole, so a type other than the two known ones leaves
        // it null.
        actionButton.setText(actionButtonText);
        actionButton.setOnClickListener(this);
    }


    public static void launch(Context context, String type, int clanUid) {
        Intent intent = new Intent(context, ClanMemberStatusListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("clan_Uid", clanUid);
        context.startActivity(intent);
    }

    private void fetchMembers(int clanUid) {
        showLoading("");
        // roleValue (2 for leader, 3 for sub_leader, 0 otherwise) is the second argument here, and
        // the activity goes to the callback.
        ServiceLocator.get(ClanService.class).requestMemberList(clanUid, roleValue, new ClanMemberRequestCallback(this, ClanMemberStatusListActivity.this));
    }

    private void registerEvents() {
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE", clanEventListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE", clanEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list after returning from ClanMemberListActivity.
        // The listener is added afterwards, so events only arrive while the screen is in the
        // foreground.
        fetchMembers(clanUid);
        registerEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEvents();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_clan:
                // The same type and clanUid are forwarded to ClanMemberListActivity.
                ClanMemberListActivity.launch(ClanMemberStatusListActivity.this, type, clanUid);
                break;
        }
    }

    protected void initTitleBar() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        // The count starts at 0/5 and the right text stays hidden until onMembersLoaded decides
        // whether to show it.
        titleBar.setMiddleTitle(roleTitle + "  0/5");
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        titleBar.setRightTvVisible(View.GONE);
        titleBar.setRightTvColor(getResources().getColor(R.color.cancle_cancel));
        titleBar.setRightTvText("撤 销");
        titleBar.setRightTvClickListener(new TitleBarCancelClickListener(this));
    }
    private void exitEditMode() {
        titleBar.setRightTvText("撤 销");
        titleBar.setRightTvColor(getResources().getColor(R.color.cancle_cancel));
        editMode = false;
        adapter.setEditMode(editMode);
        actionButton.setVisibility(View.VISIBLE);
        isFinishMode = false;
        // Leaving edit mode also makes the right text visible, so callers with an empty list hide
        // it again afterwards.
        titleBar.setRightTvVisible(View.VISIBLE);
    }
    private void enterEditMode() {
        titleBar.setRightTvText("完 成");
        titleBar.setRightTvColor(getResources().getColor(R.color.cancle_finish));
        editMode = true;
        adapter.setEditMode(editMode);
        actionButton.setVisibility(View.GONE);
        isFinishMode = true;
    }

    /**
     * Used when there are no members, so no "撤 销" button is offered with nothing to edit.
     */
    private void exitEditModeHidingRight() {
        exitEditMode();
        titleBar.setRightTvVisible(View.GONE);
    }

    /**
     * Any other type, including null, leaves roleTitle and actionButtonText null and roleValue 0.
     */
    private void resolveRole(String type) {
        if ("leader".equals(type)) {
            roleTitle = getResources().getString(R.string.clan_member_title_leader);
            roleValue = 2;
            actionButtonText = getResources().getString(R.string.create_clan_btn_leader);
        } else if ("sub_leader".equals(type)) {
            roleTitle = getResources().getString(R.string.clan_member_title_sub_leader);
            roleValue = 3;
            actionButtonText = getResources().getString(R.string.create_clan_btn_sub_leader);
        }
    }


    /** Loads the members of this role again (ClanMemberUpdateListener). */
    public void reload() {
        fetchMembers(clanUid);
    }

    /** The members of this role arrived (ClanMemberRequestCallback); the title counts them. */
    public void onMembersLoaded(List<ClanMemberInfo> list) {
        hideLoading();
        members = list;
        adapter.setMembers(list);
        // For example, three leader entries give the leader title followed by "  3/5". A null list
        // counts as 0.
        titleBar.setMiddleTitle(roleTitle + "  " + (list == null ? 0 : list.size()) + "/5");
        if (list == null || list.isEmpty()) {
            exitEditModeHidingRight();
        } else if (!editMode) {
            exitEditMode();
        }
    }

    /** "撤 销" / "完 成" in the title bar (TitleBarCancelClickListener). */
    public void toggleEditMode() {
        // isFinishMode is true only after enterEditMode, when the right text reads "完 成".
        if (isFinishMode) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }
}
