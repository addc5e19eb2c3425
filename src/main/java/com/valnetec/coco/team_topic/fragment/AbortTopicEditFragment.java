/*
 * Confirm dialog for leaving topic editing. Confirm finishes the host activity directly, with no
 * separate dismiss call; cancel only dismisses the dialog. Nothing is saved or sent.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class AbortTopicEditFragment extends FixedDialogFragment implements View.OnClickListener {
	
	private static final String TAG = AbortTopicEditFragment.class.getSimpleName();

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
		View rootView = inflater.inflate(R.layout.fragment_abort_topic_edit, container, false);
		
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
			// No dismiss is needed here, because finishing the activity also ends its dialog
			// fragments.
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
