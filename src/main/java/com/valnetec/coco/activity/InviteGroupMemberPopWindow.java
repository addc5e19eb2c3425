/*
 * Dialog-fragment form of the group invitation. onCreate resolves the group from the "id" argument
 * set by newInstance, and onCreateView then inflates the list of candidates for that group's uid
 * with the invite button disabled. The close, invite and item listeners each receive this fragment
 * and reach the adapter, button and group through the static accessors. The order matters:
 * onCreate runs before onCreateView, so the group is already loaded when group.getGroup_uid() is
 * called.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DismissClickListener6;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.InviteMemberAdapter;
import unnamed.PopInviteClickListener;
import unnamed.PopInviteResultCallback;
import unnamed.PopMemberItemClickListener;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

/**
 * Pop-up that invites friends into a group: pick friends who are not members yet, then send the
 * invitations; it closes once the server accepts them.
 */
public class InviteGroupMemberPopWindow extends FixedDialogFragment {

    private GroupInfo group;
    private InviteMemberAdapter memberAdapter;
    private TextView inviteButton;
    public ResultCallback3 inviteCallback = new PopInviteResultCallback(this, this);

    /**
     * Create it through this factory rather than the bare constructor, because onCreate reads the
     * id from the arguments bundle and getArguments() is null until setArguments has been called.
     */
    public static InviteGroupMemberPopWindow newInstance(int groupId) {
        InviteGroupMemberPopWindow window = new InviteGroupMemberPopWindow();
        Bundle args = new Bundle();
        args.putInt("id", groupId);
        window.setArguments(args);
        return window;
    }

    // Accessors used by the listener classes.
    public static InviteMemberAdapter getMemberAdapter(InviteGroupMemberPopWindow window) {
        return window.memberAdapter;
    }

    public static TextView getInviteButton(InviteGroupMemberPopWindow window) {
        return window.inviteButton;
    }

    public static GroupInfo getGroup(InviteGroupMemberPopWindow window) {
        return window.group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from the fragment arguments, which the framework keeps when it recreates
        // the fragment.
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(getArguments().getInt("id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_invite_group_member, container, false);
        view.findViewById(R.id.invite_member_close).setOnClickListener(new DismissClickListener6(this));
        inviteButton = (TextView) view.findViewById(R.id.invite_member_button);
        inviteButton.setEnabled(false);
        inviteButton.setOnClickListener(new PopInviteClickListener(this));
        // The adapter gets the host activity as its context, because a Fragment is not itself a
        // Context.
        memberAdapter = new InviteMemberAdapter(getActivity());
        memberAdapter.setItems(InviteMemberAdapter.loadCandidates(group.getGroup_uid()));
        ListView listView = (ListView) view.findViewById(R.id.invite_member_list);
        listView.setAdapter(memberAdapter);
        listView.setOnItemClickListener(new PopMemberItemClickListener(this));
        return view;
    }
}
