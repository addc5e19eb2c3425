/*
 * Shows a full-style dialog that the user can only close with its confirm button, used when the
 * user is leaving a voice room. The value from getVersionCode picks the text: 4 shows the kicked
 * message with a "我知道了" button and a "请离房间" heading, 5 shows the voice-permission message, and any
 * other value keeps the layout's texts. Confirm dismisses the dialog and then runs the optional
 * exit listener. onDismiss asks MainApi for room details using the current room id whenever
 * settings are available.
 */
package com.valnetec.common.room.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ActionCallback2;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

public class DisconnectExitFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = DisconnectExitFragment.class.getSimpleName();

    private TextView confirmButton;
    private ActionCallback2 exitListener;

    public DisconnectExitFragment() {
        super();
    }

    public static DisconnectExitFragment newInstance() {
        DisconnectExitFragment dialog = new DisconnectExitFragment();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        // With outside touches and back press both disabled, the confirm button is the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_vt_room_disconnect_exit, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View root) {
        confirmButton = (TextView) root.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        // The value is read when the view is built, so the text is fixed for the dialog's
        // lifetime.
        int version = ServiceLocator2.getService(MainApi.class).getVersionCode();
        TextView titleTextView = (TextView) root.findViewById(R.id.vt_room_disconnected_title_tv);

        if (version == 4) {
            // 被踢出房间
            titleTextView.setText(R.string.vt_is_kicked);
            // 被踢时按钮显示我知道了
            confirmButton.setText("我知道了");
            TextView textView = (TextView) root.findViewById(R.id.dialog_title_tv);
            textView.setText("请离房间");
        } else if (version == 5) {
            //显示为语音被禁
            titleTextView.setText(R.string.not_voice_recode_permission_tips_in_vt);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // The exit listener is optional; without one, confirm only closes the dialog.
            dismiss();
            if (exitListener != null) {
                exitListener.invoke();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without room settings there is no room id, so no details are requested.
        VoiceRoomInfo voiceRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
        if (voiceRoomInfo != null) {
            ServiceLocator2.getService(MainApi.class).fetchNameDetails(voiceRoomInfo.getRid(), null);
        }
    }

    public void setExitListener(ActionCallback2 listener) {
        this.exitListener = listener;
    }
}
