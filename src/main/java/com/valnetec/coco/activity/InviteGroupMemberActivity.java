/*
 * Looks up the group by the "id" extra through GroupApi, fills an adapter with the candidates
 * loaded for that group's uid, and starts with the invite button disabled. The close, invite and
 * item listeners each receive this activity and reach the adapter, button and group through the
 * static accessors below. The group must be resolved before the adapter is filled, because the
 * candidate list is keyed by its uid.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.CancelInviteClickListener;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.InviteClickListener3;
import unnamed.InviteMemberAdapter;
import unnamed.InviteResultCallback2;
import unnamed.MemberItemClickListener3;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

/**
 * Full-screen form of the group invitation: pick friends who are not members yet and invite them;
 * the screen closes once the server accepts.
 */
public class InviteGroupMemberActivity extends BaseFinishActivity {

    private GroupInfo group;
    private InviteMemberAdapter memberAdapter;
    private TextView inviteButton;
    /**
     * Built together with the activity, so it already exists before onCreate runs; it is public,
     * so code outside this class can read it.
     */
    public ResultCallback3 inviteCallback = new InviteResultCallback2(this, this);

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, InviteGroupMemberActivity.class);
        intent.putExtra("id", groupId);
        context.startActivity(intent);
    }

    // Accessors used by the listener classes.
    public static InviteMemberAdapter getMemberAdapter(InviteGroupMemberActivity activity) {
        return activity.memberAdapter;
    }

    public static TextView getInviteButton(InviteGroupMemberActivity activity) {
        return activity.inviteButton;
    }

    public static GroupInfo getGroup(InviteGroupMemberActivity activity) {
        return activity.group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_group_member);
        // The id falls back to -1 when the extra is absent.
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(getIntent().getIntExtra("id", -1));
        findViewById(R.id.invite_member_close).setOnClickListener(new CancelInviteClickListener(this));
        inviteButton = (TextView) findViewById(R.id.invite_member_button);
        // The button starts disabled because no candidate has been picked when the screen opens.
        inviteButton.setEnabled(false);
        inviteButton.setOnClickListener(new InviteClickListener3(this));
        memberAdapter = new InviteMemberAdapter(this);
        // Candidates are loaded by the group's uid from GroupInfo, not by the id extra.
        memberAdapter.setItems(InviteMemberAdapter.loadCandidates(group.getGroup_uid()));
        ListView listView = (ListView) findViewById(R.id.invite_member_list);
        listView.setAdapter(memberAdapter);
        listView.setOnItemClickListener(new MemberItemClickListener3(this));
    }
}
