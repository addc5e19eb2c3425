/*
 * Offers three actions for one seat: opening the member screen for it, a sit-down request (or a
 * skill dialog instead) and a lock request. newInstance stores the availability flag and the seat
 * index in static fields, so every instance shares the most recent values. Each action dismisses
 * this dialog, then either launches the member activity or sends a request for the current room to
 * the voice room service. The result callbacks are built from this fragment and its activity.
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
import com.valnetec.coco.skill.SkillJinyanFragment;
import com.valnetec.coco.voice.activity.VoiceRoomMemberActivity;
import com.valnetec.core.CocoCoreApplication;
import unnamed.VoiceRoomInfo;

import unnamed.PositionExitCallback;
import unnamed.PositionSitCallback;
import unnamed.RoomOperationCallback;
import unnamed.ServiceLocator;
import unnamed.SkillLevelConfig;
import unnamed.Analytics;
import unnamed.VoiceRoomService;

public class PositionAvailableFragment extends FixedDialogFragment implements View.OnClickListener {
	private static final String tag = PositionAvailableFragment.class.getSimpleName();

	public static String getTagName() {
		return tag;
	}

	public static PositionAvailableFragment newInstance(boolean available, int index) {
		isAvailable = available;
		// Static, so the seat is overwritten by the next newInstance call and carries over to any
		// instance made later in the process.
		seatIndex = index;

		return new PositionAvailableFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
		roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_position_available, container, false);

		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		memberButton = (TextView) view.findViewById(R.id.btn_member);
		chooseButton = (TextView) view.findViewById(R.id.btn_choose);

		memberButton.setOnClickListener(this);
		chooseButton.setOnClickListener(this);

		muteButton = (TextView) view.findViewById(R.id.btn_mute);
		muteButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_member:
			// Passes the shared seat index, so the member activity opens in its seat mode.
			VoiceRoomMemberActivity.launchWithSeat(getActivity(), seatIndex);
			dismiss();
			break;

		case R.id.btn_mute:
			dismiss();
			String muteRid = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
			// When getSkillLevel(2, muteRid) returns anything non-null, the skill fragment is
			// shown and no sit-down request is sent.
			if (ServiceLocator.get(SkillLevelConfig.class).getSkillLevel(2, muteRid) != null) {
				SkillJinyanFragment fragment = SkillJinyanFragment.newInstance();
				// Shown through the same fragment manager that this dialog belongs to.
				fragment.show(getFragmentManager(), "SkillJinyanFragment");
				return;
			}
			// The callback receives the activity as it is when the click happens.
			ServiceLocator.get(VoiceRoomService.class).sitDown(muteRid, seatIndex, new PositionSitCallback(this, getActivity()));

			break;

		case R.id.btn_choose:
			// Logs analytics event "125" before the lock request.
			Analytics.onEvent(CocoCoreApplication.getAppContext(), "125");
			dismiss();
			String rid = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
			exitCallback = new PositionExitCallback(this, getActivity());
			// For example, with seat index 3 this sends lockSeat(rid, 3, 1, exitCallback); this
			// action always passes 1 as the third argument.
			ServiceLocator.get(VoiceRoomService.class).lockSeat(rid, seatIndex, 1, exitCallback);
			break;
		}
	}

	private VoiceRoomInfo roomInfo;
	/**
	 * Initialised before attachment with a null activity; built again with the activity before
	 * the lock request.
	 */
	RoomOperationCallback exitCallback = new PositionExitCallback(this, getActivity());
	private TextView memberButton, chooseButton, muteButton;
	private static boolean isAvailable = false;
	/**
	 * Stays -1 until newInstance has run at least once.
	 */
	private static int seatIndex = -1;

}
