/*
 * Confirm dialog for leaving the team-type step. newInstance stores a wizard flag and a team ID in
 * the arguments, and onCreateView reads them back. On confirm the host activity finishes, and it
 * first opens the team detail screen when the flag is set and the ID is positive. Cancel only
 * dismisses the dialog.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class AbortSetTeamTypeFragment extends FixedDialogFragment implements View.OnClickListener {

	private static final String TAG = AbortSetTeamTypeFragment.class.getSimpleName();

	private static final String ARG_AFTER_CREATE_WIZARD = "after_team_create_wizard";
	private static final String ARG_TEAM_ID = "team_id";

	private TextView confirmButton;
	private TextView cancelButton;

	private boolean afterTeamCreateWizard;
	private int teamId;

	/**
	 * Build the fragment through this factory so the flag and ID live in the arguments, where
	 * onCreateView reads them.
	 */
	public static AbortSetTeamTypeFragment newInstance(boolean afterTeamCreateWizard, int teamId) {
		AbortSetTeamTypeFragment fragment = new AbortSetTeamTypeFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_AFTER_CREATE_WIZARD, afterTeamCreateWizard);
		args.putInt(ARG_TEAM_ID, teamId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		afterTeamCreateWizard = getArguments().getBoolean(ARG_AFTER_CREATE_WIZARD, false);
		// A missing ID defaults to -1, which fails the teamId > 0 check in onClick, so no detail
		// screen opens.
		teamId = getArguments().getInt(ARG_TEAM_ID, -1);

		View rootView = inflater.inflate(R.layout.fragment_abort_set_team_type, container, false);

		initViews(rootView);

		return rootView;
	}

	private void initViews(View rootView) {
		cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
		confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			// For example, (true, 42) opens the detail screen for team 42 and then finishes.
			// (true, 0) or (false, 42) only finishes.
			if (afterTeamCreateWizard && teamId > 0) {
				TeamDetailActivity.start(getActivity(), teamId);
			}
			getActivity().finish();
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

}
