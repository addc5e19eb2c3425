/*
 * Asks the user to confirm leaving the voice room. Confirming logs analytics event "130" and sends
 * an exit request when a current room exists. It then dismisses the dialog and finishes the
 * hosting activity without waiting for the result. The callback only shows a success or failure
 * toast, and cancel only dismisses.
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
import com.valnetec.core.CocoCoreApplication;

import unnamed.RoomOperationCallback;
import unnamed.ToastDialogUtil;
import unnamed.ToastUtil;
import unnamed.ServiceLocator;
import unnamed.Analytics;
import unnamed.VoiceRoomService;

public class ExitRoomFragment extends FixedDialogFragment implements View.OnClickListener {
	private static final String tag = ExitRoomFragment.class.getSimpleName();

	/**
	 * Returns the simple class name, which callers can use as the fragment tag when showing the
	 * dialog.
	 */
	public static String getTagName() {
		return tag;
	}

	public static ExitRoomFragment newInstance() {
		return new ExitRoomFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the dialog close it, just as the cancel button does.
		this.setCanceledOnTouchOutside(true);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmeng_exit_room, container, false);

		bindViews(view);

		return view;
	}

	private void bindViews(View view) {
		cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
		exitButton = (TextView) view.findViewById(R.id.btn_confirm);

		cancelButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			Analytics.onEvent(CocoCoreApplication.getAppContext(), "130");
			// The exit request is only sent when a current room exists.
			if (ServiceLocator.get(VoiceRoomService.class).getRoomInfo() != null) {
				String rid = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
				ServiceLocator.get(VoiceRoomService.class).exitRoom(rid, exitCallback);
			}
			// The activity finishes even when no room info existed and no request was sent. It
			// also finishes before the exit callback can run.
			dismiss();
			getActivity().finish();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		}
	}

	private TextView cancelButton, exitButton;
	/**
	 * Built with this fragment. Success only shows a toast, and failure shows a toast that
	 * includes the returned error code.
	 */
	RoomOperationCallback exitCallback = new RoomOperationCallback(this) {
		@Override
		public void success(Object result) {
			ToastUtil.show("退出房间成功");
		}

		@Override
		public void fail(int code, String msg) {
			ToastDialogUtil.showToastWithCode("退出房间失败", code);
		}
	};
}
