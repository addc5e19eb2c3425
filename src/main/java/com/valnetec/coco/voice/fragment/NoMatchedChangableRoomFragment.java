package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

/**
 * One-button notice dialog; the button only dismisses it.
 */
public class NoMatchedChangableRoomFragment extends FixedDialogFragment implements
		View.OnClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = NoMatchedChangableRoomFragment.class
			.getSimpleName();
	private TextView dismissButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, 2131165379);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				2130903351, container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		dismissButton = (TextView) rootView.findViewById(2131428328);
		dismissButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the dismiss button is registered with this listener.
		case 2131428328:
			dismiss();
			break;

		default:
			break;
		}
	}
}
