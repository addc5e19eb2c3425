/*
 * Confirms removing a user from the current room. Cancel dismisses the dialog; confirm sends a
 * request with the current room id and the target uid and hands the result to a callback built in
 * onCreate. newInstance stores the target uid in a static field, so every instance shares it and
 * the most recent call decides which user a confirm acts on.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.KickoutRoomCallback;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;

public class KickoutRoomFragment extends FixedDialogFragment implements View.OnClickListener {

    private final static String TAG = KickoutRoomFragment.class.getSimpleName();

    private TextView cancelView;
    private TextView confirmView;
    private static int targetUid;

    public static String getLogTag() {
        return TAG;
    }

    public static KickoutRoomFragment newInstance(int uid) {
        targetUid = uid;
        // No arguments are set, so the fragment holds no uid of its own.
        return new KickoutRoomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        roomCallback = new KickoutRoomCallback(this, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_vt_room_kickout, container, false);
        initViews(view);
        return view;
    }

    /**
     * Built in onCreate, once the fragment is attached and getActivity() is set.
     */
    ResultCallback3 roomCallback;

    private void initViews(View view) {
        cancelView = (TextView) view.findViewById(R.id.cancel);
        confirmView = (TextView) view.findViewById(R.id.confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.confirm) {
            String rid = ServiceLocator.get(MainApi.class).getSettings().getRid();
            // Confirm only sends the request and does not dismiss the dialog here.
            ServiceLocator.get(MainApi.class).fetchNameAt(rid, targetUid, roomCallback);
        }
    }
}
