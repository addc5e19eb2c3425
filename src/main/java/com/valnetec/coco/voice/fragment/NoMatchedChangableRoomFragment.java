/*
 * Shows a full-screen style dialog whose single button dismisses it; onClick ignores clicks from
 * any other view id.
 */
package com.valnetec.coco.voice.fragment;

import com.valnetec.coco.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class NoMatchedChangableRoomFragment extends FixedDialogFragment implements
		View.OnClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = NoMatchedChangableRoomFragment.class
			.getSimpleName();
	private TextView dismissButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DialogFullStyle is applied in onCreate, before the dialog is built.
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.dialog_no_matched_changable_room, container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		dismissButton = (TextView) rootView.findViewById(R.id.no_matched_room_dismiss);
		// The fragment itself handles the click, matching the button by its id in onClick.
		dismissButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_matched_room_dismiss:
			dismiss();
			break;

		default:
			break;
		}
	}
}
