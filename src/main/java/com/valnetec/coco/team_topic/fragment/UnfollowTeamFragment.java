/*
 * A confirmation dialog for no longer following a team. Cancel dismisses it. Confirm sends the
 * team id, the value 1 and an UnfollowTeamCallback built from this fragment to the team service's
 * changeTeamFollow. The id travels in the arguments under "teamId" and is also kept in a static
 * field, which every instance shares and each newInstance call overwrites.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.TeamInfo;
import unnamed.UnfollowTeamCallback;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class UnfollowTeamFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = UnfollowTeamFragment.class.getSimpleName();
    /**
     * Static, so the whole class holds one value, which getTeamInfo returns as is.
     */
    private static TeamInfo teamInfo;
    private TextView cancelButton, confirmButton;
    /**
     * Static copy of the last newInstance id; confirm reads the id from the arguments, which
     * survive re-creation, and falls back to this only without them.
     */
    private static int teamId;

    /** The dialog that asks to stop following the team. */
    public static UnfollowTeamFragment newInstance(int teamId) {
        // Overwrites the shared id: after newInstance(7) and then newInstance(9), the static holds
        // 9 while the first dialog's arguments still hold 7.
        UnfollowTeamFragment.teamId = teamId;
        UnfollowTeamFragment fragment = new UnfollowTeamFragment();
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    public static TeamInfo getTeamInfo() {
        return teamInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unfollow_team, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The static id is also the getInt default, so it is used when arguments exist but
                // lack the "teamId" key.
                int id = getArguments() != null ? getArguments().getInt("teamId", teamId) : teamId;
                // Nothing here dismisses the dialog on confirm; the callback gets this fragment as
                // both of its arguments.
                ServiceLocator.getService(TeamService.class).changeTeamFollow(id, 1,
                        new UnfollowTeamCallback(this, this));
                break;
        }
    }
}
