/*
 * Shows a notice that the room connection has ended, with tip text chosen from the voice room
 * service's connect status. It exits the current room whenever the dialog is dismissed. The
 * confirm button only dismisses, and the exit request is made in onDismiss with a null callback,
 * so no result is reported back. If there is no room info at that moment, nothing is sent.
 */
package com.valnetec.coco.voice.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import unnamed.VoiceRoomInfo;

import unnamed.RoomOperationCallback;
import unnamed.VoiceRoomService;
import unnamed.ServiceLocator;

public class DisconnectExitFragment extends FixedDialogFragment implements View.OnClickListener {
	private static final String TAG = DisconnectExitFragment.class.getSimpleName();

	public static DisconnectExitFragment newInstance() {
		return new DisconnectExitFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
		setCanceledOnTouchOutside(true);
		// With cancelable set to false, the back key does not close the dialog, and the confirm
		// button is the path to dismissal.
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_disconnect_exit, container, false);

		bindViews(view);

		return view;
	}

	private void bindViews(View view) {
		confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		TextView tipsTextView = (TextView) view.findViewById(R.id.txt_tips);
		// Status 4 and status 5 each replace the tip text, and 4 also relabels the button and the
		// title. Any other status keeps the layout's default texts.
		int roomType = ServiceLocator.get(VoiceRoomService.class).getConnectStatus();
		if (roomType == 4) {
			tipsTextView.setText(R.string.shutdown_reason_for_default);
			confirmButton.setText("我知道了");
			TextView cancleTextView = (TextView) view.findViewById(R.id.txt_title);
			cancleTextView.setText("请离房间");
		} else if (roomType == 5) {
			tipsTextView.setText(R.string.game_app_closed);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			dismiss();
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		VoiceRoomService roomService = ServiceLocator.get(VoiceRoomService.class);
		VoiceRoomInfo voiceRoomInfo = roomService.getRoomInfo();
		if (voiceRoomInfo != null) {
			// The cast decides which exitRoom overload receives the null callback.
			ServiceLocator.get(VoiceRoomService.class).exitRoom(voiceRoomInfo.getRid(), (RoomOperationCallback) null);
		}
	}

	private TextView confirmButton;
}
