/*
 * A dialog for a locked seat, created through newInstance with the seat index. Each of its three
 * options dismisses the dialog first and then acts on that seat through services obtained from
 * ServiceLocator. The enter option sends lockSeat with flag 0 for the current room and hands the
 * result to a LockedRoomCallback. The wait option opens the member list for that seat. The invite
 * option places the signed-in account on the seat through setSeatMember.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.VoiceRoomMemberActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.AccountManager;
import unnamed.LockedRoomCallback;
import unnamed.OccupyPositionCallback;
import unnamed.RoomOperationCallback;
import unnamed.ServiceLocator;
import unnamed.Analytics;
import unnamed.VoiceRoomService;

public class PositionLockedFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = PositionLockedFragment.class.getSimpleName();

    private TextView firstOption;
    private View secondOption;
    // passed in statically by newInstance, not through arguments
    private static int position = -1;
    private TextView thirdOption;

    public static String getTagName() {
        return TAG;
    }

    /**
     * The index is shared by every instance, so any open dialog acts on whatever seat the most
     * recent call passed; nothing goes into the fragment arguments.
     */
    public static PositionLockedFragment newInstance(int pos) {
        position = pos;
        PositionLockedFragment fragment = new PositionLockedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog itself is built, so the full-screen
        // dialog style takes effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_position_locked, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Built during field initialisation, before the fragment is attached, with a null activity;
     * the unlock request builds it again with the activity.
     */
    RoomOperationCallback callback = new LockedRoomCallback(this, getActivity());

    private void initViews(View rootView) {
        firstOption = (TextView) rootView.findViewById(R.id.option_enter);
        firstOption.setOnClickListener(this);
        secondOption = rootView.findViewById(R.id.option_wait);
        secondOption.setOnClickListener(this);
        thirdOption = (TextView) rootView.findViewById(R.id.option_invite);
        thirdOption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_enter:
                dismiss();
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "126");
                String rid = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
                callback = new LockedRoomCallback(this, getActivity());
                // This call passes flag 0, while the occupied-seat dialog's kick-from-mic option
                // passes 1 to the same lockSeat call.
                ServiceLocator.get(VoiceRoomService.class).lockSeat(rid,
                        position, 0, callback);
                break;
            case R.id.option_wait:
                dismiss();
                // Opens the member list tied to this seat index, using the static value.
                VoiceRoomMemberActivity.launchWithSeat(getActivity(), position);
                break;
            case R.id.option_invite:
                dismiss();
                // The uid is read at click time, so the seat goes to whichever account is signed
                // in when the option is tapped.
                int uid = ServiceLocator.get(AccountManager.class).getAccountInfo().uid;
                ServiceLocator.get(VoiceRoomService.class).setSeatMember(uid,
                        position, new OccupyPositionCallback(this, getActivity()));
                break;
        }
    }
}
