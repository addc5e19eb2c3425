/*
 * Confirm dialog for clearing all of my reminder history. It inflates its layout, wires both
 * buttons to onClick, and dismisses itself on cancel.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class ReminderMyHistoryClearAllFragment extends FixedDialogFragment implements View.OnClickListener {
	
	private static final String TAG = ReminderMyHistoryClearAllFragment.class.getSimpleName();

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
		View rootView = inflater.inflate(R.layout.fragment_reminder_my_history_clear_all, container, false);
		
		initViews(rootView);
		
		return rootView;
	}

	private void initViews(View rootView) {
		// Both views are looked up by ID in the just-inflated layout, so the layout must contain
		// tv_cancel and tv_confirm.
		cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
		confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

}
