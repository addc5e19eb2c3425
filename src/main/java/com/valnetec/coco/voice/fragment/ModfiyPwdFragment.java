/*
 * Lets the user turn a room password on or off and type a new one, in one of two modes. With no
 * confirm listener, it acts on the current room: the switch starts from the room's has-password
 * flag, and submit calls changePassword with the typed text, or with an empty string to clear an
 * existing password. With a confirm listener set, the switch starts closed, and submit passes the
 * click to that listener and dismisses, leaving the caller to read getPassword. Helper listener
 * and callback classes reach the views and room info through the static bridges.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CoCoToggleSwitch;
import unnamed.VoiceRoomInfo;

import unnamed.PasswordClearCallback;
import unnamed.PasswordSetCallback;
import unnamed.PasswordSwitchListener;
import unnamed.RoomPasswordTextWatcher;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.VoiceRoomService;

public class ModfiyPwdFragment extends FixedDialogFragment implements View.OnClickListener {
	/** Bridges for the listener and callback classes built with this dialog. */
	public static EditText getPasswordInput(ModfiyPwdFragment fragment) {
		return fragment.passwordInput;
	}

	public static TextView getHintText(ModfiyPwdFragment fragment) {
		return fragment.hintText;
	}

	public static View getPasswordContainer(ModfiyPwdFragment fragment) {
		return fragment.passwordContainer;
	}

	public static VoiceRoomInfo getRoomInfo(ModfiyPwdFragment fragment) {
		return fragment.roomInfo;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Room info is read each time the view is created. In the mode without a confirm listener
		// it must be non-null, since getHasPwd is called on it.
		roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
		contentView = inflater.inflate(R.layout.dialog_room_password, container, false);
		passwordSwitch = (CoCoToggleSwitch) contentView.findViewById(R.id.switch_room);
		passwordInput = (EditText) contentView.findViewById(R.id.et_room_pwd);
		hintText = (TextView) contentView.findViewById(R.id.txt_hint);
		passwordContainer = contentView.findViewById(R.id.ll_pwd);
		confirmText = (TextView) contentView.findViewById(R.id.txt_confirm);
		submitButton = (TextView) contentView.findViewById(R.id.btn_submit);
		passwordInput.addTextChangedListener(new RoomPasswordTextWatcher(this));
		passwordSwitch.setmChangedListener(new PasswordSwitchListener(this));
		// 根据房间是否有密码设置开关状态
		if (confirmListener == null) {
			// A has-password flag of 1 opens the switch; any other value leaves it closed.
			if (roomInfo.getHasPwd() == 1) {
				passwordSwitch.setOpen(true, true);
			} else {
				passwordSwitch.setOpen(false, true);
			}
		} else {
			passwordSwitch.setOpen(false, true);
		}
		submitButton.setOnClickListener(this);

		return contentView;
	}

	/**
	 * Returns the typed text only while the switch is open. When closed, it returns an empty
	 * string whatever the field holds.
	 */
	public String getPassword() {
		if (passwordSwitch.isOpen()) {
			return passwordInput.getText().toString();
		}

		return "";
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/*
	 * 密码加锁和解锁 upper:输入的密码
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			String upper = passwordInput.getText().toString();
			if (passwordSwitch.isOpen()) { // 打开
				// An open switch with an empty field stops here with a prompt and leaves the
				// dialog open. A closed switch skips this check.
				if (TextUtils.isEmpty(upper)) {
					ToastUtil.show("请输入密码");
					break;
				}
			}

			if (confirmListener != null) {
				confirmListener.onClick(v);
				dismiss();
			} else {
				if (passwordSwitch.isOpen()) {
					// The dialog is not dismissed here. The password callbacks, which receive this
					// fragment in both arguments, handle the result.
					ServiceLocator.get(VoiceRoomService.class).changePassword(upper, new PasswordSetCallback(ModfiyPwdFragment.this, this));
				} else {
					// Clearing is sent only when the room currently has a password. Turning the
					// switch off for a room without one sends nothing and leaves the dialog open.
					if (roomInfo.getHasPwd() == 1) {
						ServiceLocator.get(VoiceRoomService.class).changePassword("", new PasswordClearCallback(ModfiyPwdFragment.this, this));
					}

				}
			}

			break;
		}

	}

	private CoCoToggleSwitch passwordSwitch;
	private TextView confirmText;
	private TextView submitButton;
	private EditText passwordInput;
	private TextView hintText;
	private View passwordContainer;
	private View contentView;
	/**
	 * Null selects the current-room mode. Otherwise this replaces the changePassword call on
	 * submit.
	 */
	private View.OnClickListener confirmListener;
	private VoiceRoomInfo roomInfo;

}
