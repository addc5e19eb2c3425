/*
 * Confirms leaving a voice room. On confirm it records an analytics event, sends a request for the
 * current room id, dismisses itself and then leaves the room in one of two ways. An instance built
 * with backToHost true and a host view tells the game model to leave the room and returns to the
 * host; any other instance finishes the host activity. Text set through setContent replaces the
 * layout's text only when it is non-empty.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.ExitRoomCallback;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.WolfGameModel;
import unnamed.WolfView;

/**
 * 退出房间的确认框
 */
public class ExitRoomFragment extends FixedDialogFragment implements View.OnClickListener {

    private final static String TAG = ExitRoomFragment.class.getSimpleName();

    private String content;

    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private boolean backToHost;
    private WolfView hostCallback;


    public static String getLogTag() {
        return TAG;
    }

    public static ExitRoomFragment newInstance() {
        return new ExitRoomFragment();
    }

    public static ExitRoomFragment newInstance(boolean backToHost, WolfView playerDialog) {
        ExitRoomFragment dialog = new ExitRoomFragment();
        dialog.backToHost = backToHost;
        dialog.hostCallback = playerDialog;
        return dialog;
    }

    /**
     * Must be called before onCreateView, because initViews reads content only once; later calls
     * do not change the text shown.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_vt_room_exit, container, false);
        initViews(view);
        return view;
    }

    ResultCallback3 roomCallback = new ExitRoomCallback(this, getActivity());

    private void initViews(View view) {
        contentView = (TextView) view.findViewById(R.id.dialog_content_tv);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        confirmView = (TextView) view.findViewById(R.id.confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // Null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content))
            contentView.setText(this.content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.confirm) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "130");
            String rid = ServiceLocator.get(MainApi.class).getSettings().getRid();
            // The room request is sent before dismiss, and the exit path runs straight after
            // without waiting for the callback.
            ServiceLocator.get(MainApi.class).fetchNameDetails(rid, roomCallback);
            dismiss();
            // Both conditions are needed: backToHost true without a host falls through to
            // finishing the activity, which is also the path taken by an instance from the
            // no-argument newInstance.
            if (backToHost && hostCallback != null) {
                ServiceLocator.get(WolfGameModel.class).leaveRoom();
                hostCallback.backToHost();
            } else if (getActivity() != null)
                getActivity().finish();
        }
    }
}
