/*
 * Confirm dialog for clearing all reply-to-me reminders. Confirm asks TeamService to clear them
 * with a ClearReplyMeCallback built from this fragment; cancel dismisses. The dialog is not
 * dismissed in this class on confirm.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ClearReplyMeCallback;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class ReminderReplyMeClearAllFragment extends FixedDialogFragment implements View.OnClickListener {
	
	private static final String TAG = ReminderReplyMeClearAllFragment.class.getSimpleName();
	

	/**
	 * Static access to this class's log tag for code outside it.
	 */
	public static String getLogTag() {
		return TAG;
	}


	private TextView cancelButton;
	private TextView confirmButton;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_reminder_reply_me_clear_all, container, false);
		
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
			TeamService teamService = ServiceLocator.getService(TeamService.class);
			// The clear request is sent and onClick returns at once; the outcome reaches only the
			// callback.
			teamService.clearReplyMeReminders(new ClearReplyMeCallback(this));
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

}
