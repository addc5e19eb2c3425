/*
 * A confirmation dialog for taking a member's manager role away in a team. The message shows the
 * user name. Cancel dismisses the dialog, and Confirm passes team id, user id and 0 to the team
 * service's setTeamManager with an UnsetTeamManagerCallback. There is no factory here, so the
 * caller must set arguments with the keys "USERNAME", "uid" and "teamid" before the view is built.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.UnsetTeamManagerCallback;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class UnsetTeamManagerFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = UnsetTeamManagerFragment.class.getSimpleName();
    private TextView cancelButton, confirmButton, messageView;
    private String userName = null;
    private int userId,teamId;

    public static String getLogTag() {
        return TAG;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read when the view is built, so they must be set by then. A missing "uid"
        // or "teamid" gives 0, and a missing name is formatted as "null" in the message.
        userName = getArguments().getString("USERNAME", null);
        userId = getArguments().getInt("uid");
        teamId = getArguments().getInt("teamid");
        View view = inflater.inflate(R.layout.fragment_unset_team_manager, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        messageView.setText(String.format("确认要撤销“%s”的管理员身份吗？", userName));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The dialog stays open here; the callback is built with this fragment for both of
                // its arguments.
                ServiceLocator.getService(TeamService.class).setTeamManager(teamId, userId, 0,
                        new UnsetTeamManagerCallback(this,this));
                break;
        }
    }

    /**
     * Static access to the private user id of the given fragment.
     */
    public static int getUserId(UnsetTeamManagerFragment fragment) {
        return fragment.userId;
    }
}
