/*
 * Shows a menu for a locked seat and turns the tapped option into a room request: unlocking the
 * seat, opening the member list to pull someone onto it, or moving the current user onto it. The
 * seat index sits in a static field that newInstance sets, so newInstance must run before the
 * dialog is shown, and the latest call decides which seat every open instance acts on. Each branch
 * of onClick dismisses the dialog unless a check refuses the action. Results come back through
 * callback objects that are given this fragment and its activity.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.MainApi;
import unnamed.PositionLockedSwapCallback;
import unnamed.PositionLockedUnlockCallback;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class PositionLockedFragment extends FixedDialogFragment implements OnClickListener {

	/**
	 * Stays -1 until newInstance assigns a seat; every request in onClick passes it on unchanged.
	 */
	private static int seatPosition = -1;
	private TextView unlockPositionView;
	private View pullMemberView;
	private TextView moveToSeatView;
	private static final String classTag = PositionLockedFragment.class.getSimpleName();

	
	public static String getClassTag() {
		return classTag;
	}
	
	/**
	 * Records the seat in the shared static field that onClick reads, then creates the fragment
	 * without an arguments bundle.
	 */
	public static PositionLockedFragment newInstance(int seatPos) {
		seatPosition = seatPos;
		return new PositionLockedFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置样式  
        setStyle(DialogFragment.STYLE_NORMAL, com.valnetec.common.R.style.DialogFullStyle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached to the container, because the dialog adds
        // the returned view itself.
        View parent = inflater.inflate(com.valnetec.common.R.layout.dialog_fragment_vt_position_locked, container, false);
        initViews(parent);
        return parent;
	}

	/**
	 * All three options send their clicks to onClick, which tells them apart by view id.
	 */
	private void initViews(View parent) {
		unlockPositionView = (TextView) parent.findViewById(com.valnetec.common.R.id.unlock_this_position);
		unlockPositionView.setOnClickListener(this);
		pullMemberView = parent.findViewById(com.valnetec.common.R.id.pull_member_to_seat);
		pullMemberView.setOnClickListener(this);
		moveToSeatView = (TextView) parent.findViewById(com.valnetec.common.R.id.move_to_seat);
		moveToSeatView.setOnClickListener(this);
	}

	/**
	 * Built during field initialisation, before the fragment is attached, with a null activity;
	 * the unlock request builds it again with the activity.
	 */
	ResultCallback3 seatCallback = new PositionLockedUnlockCallback(this, getActivity());
	@Override
	public void onClick(View view) {
		
		int id = view.getId();
		// The dialog is dismissed first, and then the request is sent with the current room's id,
		// this seat and 0. The occupied-seat dialog's lock action makes the same call with 1.
		if (id == R.id.unlock_this_position) {
			dismiss();
			Analytics.onEvent(CocoCoreApplication.getContext(), "126");
			String rid = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
			seatCallback = new PositionLockedUnlockCallback(this, getActivity());
			ServiceLocator2.getService(MainApi.class).fetchNamedRange(rid, seatPosition, 0, seatCallback);
		} else if (id == R.id.pull_member_to_seat) {
			//游戏进行中不能拉人上麦
			if (ServiceLocator2.getService(StatsApi.class).isStatsReady()) {
				// While the stats service reports ready, the dialog stays open and only the toast
				// appears.
				ToastDialogUtil.showToast("游戏进行中，不能拉人上麦");
				return;
			} else {
				dismiss();
				// Opens the member list for this seat so that a member can be chosen for it.
				VoiceRoomMemberActivity.launch(getActivity(), seatPosition);
			}
		} else if (id == R.id.move_to_seat) {
			//游戏进行中不能变换位置
			if (ServiceLocator2.getService(StatsApi.class).isStatsReady()
					&& ServiceLocator2.getService(MainApi.class).isItemValid(ServiceLocator2.getService(UserManager.class).getUid())) {
				// The move is refused only when both checks hold: stats are ready and the current
				// uid passes isItemValid. If either one is false, the move goes ahead.
				ToastDialogUtil.showToast("游戏进行中，不能变换位置");
				return;
			} else {
				// The activity is read before dismiss and is passed as both the second and the
				// third constructor argument of the swap callback.
				FragmentActivity activity = getActivity();
				dismiss();
				// Asks for the logged-in account's uid to be moved onto this seat, and the outcome
				// arrives through the swap callback.
				ServiceLocator2.getService(MainApi.class).fetchPageB(ServiceLocator2.getService(UserManager.class)
						.getAccountInfo().uid, seatPosition, new PositionLockedSwapCallback(this, activity, activity));
			}
		}
	}

	
}
