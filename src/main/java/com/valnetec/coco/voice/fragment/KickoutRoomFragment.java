/*
 * Confirms removing one user from the current room. newInstance stores the target uid in a static
 * field, so all instances share it and the latest call sets it. Confirming sends a kick request
 * for that uid, and the dialog stays open until the result arrives. The result then shows a toast
 * with the outcome and dismisses the dialog.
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

import unnamed.RoomOperationCallback;
import unnamed.ToastUtil;
import unnamed.ServiceLocator;
import unnamed.VoiceRoomService;

public class KickoutRoomFragment extends FixedDialogFragment implements View.OnClickListener {
	private static final String tag = KickoutRoomFragment.class.getSimpleName();

	public static String getTagName() {
		return tag;
	}

	public static KickoutRoomFragment newInstance(int uid) {
		// The uid is static rather than an argument, so a recreated fragment reads whatever uid
		// was set last in the process.
		kickUid = uid;

		return new KickoutRoomFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmeng_kickout_room, container, false);

		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
		kickButton = (TextView) view.findViewById(R.id.btn_confirm);
		cancelButton.setOnClickListener(this);
		kickButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Requires a current room, because getRoomInfo is dereferenced directly.
			String rid = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
			ServiceLocator.get(VoiceRoomService.class).kickUser(rid, kickUid, kickCallback);

			// There is no dismiss here; the callback dismisses once the answer comes back.
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		}
	}

	RoomOperationCallback kickCallback = new RoomOperationCallback(this) {
		@Override
		public void onResult(int code, String msg, Object result) {
			// Code 0 counts as success. Any other code shows the returned message, for example
			// "操作失败,原因:" followed by msg.
			if (code == 0) {
				ToastUtil.show("成功将该队员踢出房间");
			} else {
				ToastUtil.show("操作失败,原因:" + msg);
			}
			// The result can arrive after the fragment has been removed, so dismiss runs only
			// while it is still added.
			if (isAdded()) {
				dismiss();
			}
		}
	};
	private static int kickUid;
	private TextView cancelButton, kickButton;
}
