/*
 * Shows a dialog with two text buttons that act on the member in one seat. newInstance stores the
 * seat both in a field and in the arguments bundle, and onCreate reads it back and builds the
 * presenter from this fragment and its activity. onCreateView inflates the layout and wires each
 * button to a listener that is handed this fragment.
 */
package com.valnetec.common.room.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.KickMemberCallback2;
import unnamed.MemberInviteClickListener;
import unnamed.MemberPermissionClickListener;
import unnamed.ResultCallback3;

public class MemberManageFragment extends FixedDialogFragment {

    /**
     * Set directly by newInstance and re-read from the arguments in onCreate, so it also holds
     * after the system recreates the fragment with fresh fields.
     */
    public int seat;

    /**
     * Public, so code outside this class can reach the presenter that onCreate builds.
     */
    public ResultCallback3 presenter;
    private TextView seeContactInfoButton;
    private TextView kickOutButton;

    public MemberManageFragment() {

    }

    /**
     * The arguments copy matters: only the bundle survives when the system recreates the fragment
     * through the empty constructor.
     */
    public static MemberManageFragment newInstance(int seat) {
        MemberManageFragment fragment = new MemberManageFragment();
        fragment.seat = seat;
        Bundle args = new Bundle();
        args.putInt("seat", seat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value (0 on a recreated instance) when the key is
            // missing.
            seat = getArguments().getInt("seat", seat);
        }
        presenter = new KickMemberCallback2(this, getActivity());
        // setStyle has to run before the dialog is built, which is why it is here and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both the back key and a touch outside the content dismiss the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.room_member_manage, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        seeContactInfoButton = (TextView) view.findViewById(R.id.see_contactinfo);
        kickOutButton = (TextView) view.findViewById(R.id.kick_out);

        // The listeners get this fragment rather than copies of its state, so they see the seat
        // and presenter as they are at click time.
        seeContactInfoButton.setOnClickListener(new MemberInviteClickListener(this));
        kickOutButton.setOnClickListener(new MemberPermissionClickListener(this));
    }



}
