/*
 * Confirm dialog for leaving team-intro editing. Confirm dismisses the dialog and finishes the
 * host activity; cancel only dismisses. Nothing is saved or sent from here, so confirming simply
 * ends the screen.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class AbortEditTeamIntroFragment extends FixedDialogFragment implements View.OnClickListener {
	
	private static final String TAG = AbortEditTeamIntroFragment.class.getSimpleName();

	private TextView confirmButton;
	private TextView cancelButton;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_abort_edit_team_intro, container, false);
		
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
			// dismiss runs before finish, so the dialog is removed while the activity is still
			// alive.
			dismiss();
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
