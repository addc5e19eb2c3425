/*
 * Shows a two-button menu for managing one seat, whose index is kept both in a field and in the
 * arguments. The top and bottom button listeners and the operation callback are separate classes
 * that receive this fragment and can read the seat through getPosition. onCreate restores the
 * position from the arguments and rebuilds the callback with the attached activity.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.MemberManageBottomClickListener;
import unnamed.MemberManageCallback;
import unnamed.MemberManageTopClickListener;
import unnamed.RoomOperationCallback;

public class MemberManageFragment extends FixedDialogFragment {
	/** Bridge for the button listeners: the seat managed. */
	public static int getPosition(MemberManageFragment fragment) {
		return fragment.position;
	}

	public static MemberManageFragment newInstance(int position) {
		MemberManageFragment fragment = new MemberManageFragment();
		// Also held in arguments, so it survives when the system recreates the fragment.
		fragment.position = position;
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The current field value is the fallback, so a missing key keeps what was set
			// directly. For example, newInstance(3) sets both, giving 3 either way, while a
			// recreated fragment gets 3 from its arguments.
			position = getArguments().getInt("position", position);
		}
		// By onCreate the fragment is attached, so this callback receives the hosting activity.
		callback = new MemberManageCallback(this, getActivity());
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both the back key and touches outside close the menu.
		this.getDialog().setCancelable(true);
		this.getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.fragment_member_manage, container, false);
		bindViews(view);

		return view;
	}

	private void bindViews(View view) {
		topButton = (TextView) view.findViewById(R.id.btn_top);
		bottomButton = (TextView) view.findViewById(R.id.btn_bottom);

		topButton.setOnClickListener(new MemberManageTopClickListener(this));
		bottomButton.setOnClickListener(new MemberManageBottomClickListener(this));
	}
	/**
	 * Created during construction, when getActivity() returns null; created again in onCreate
	 * with the activity.
	 */
	public RoomOperationCallback callback = new MemberManageCallback(this, getActivity());
	private TextView topButton;
	private TextView bottomButton;
    /**
     * Public and mutable; newInstance and onCreate are the places here that write it.
     */
    public int position;
}
