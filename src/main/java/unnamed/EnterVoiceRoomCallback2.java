/*
 * Handles the server reply to entering a voice room, with no seat step. Success enters the room
 * with the current settings. Code 12 shows a dialog built from the server message, 14 passes the
 * stored password and room id to verifyRoomPassword, and 8 shows a room-full toast. Any other code
 * closes the password dialog, shows the code and logs it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

final class EnterVoiceRoomCallback2 extends ResultCallback3 {
	final String roomId;
	final String password;
	final Context context;

	@Override
	public void onResult(int i, String string, Object object) {
		handleEnterResult(i, string, (VoiceRoomInfo) object);
	}

	EnterVoiceRoomCallback2(Object object, Context context, String roomId, String password) {
		super(object);
		this.context = context;
		this.roomId = roomId;
		this.password = password;
	}

	public void handleEnterResult(int i, String string, VoiceRoomInfo roomInfo) {
		ToastDialogUtil.dismissLoading();
		if (i == 0) {
			// Success and code 14 are the only branches that leave the password dialog open.
			RoomJoinHelper2.enterRoom(this.context, ServiceLocator2.get(MainApi.class).getSettings());
		} else if (i == 12) {
			string = "你刚被管理员请离房间,还有" + string + "分钟才可重新进入";
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) context);
			ToastDialogUtil.showMessageDialog(this.context, string).setButtonTexts("", "我知道了");
		} else if (i == 14) {
			RoomJoinHelper2.verifyRoomPassword((FragmentActivity) this.context, this.password, this.roomId);
		} else if (i == 8) {
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) context);
			ToastDialogUtil.showToast("加入失败，该房间已经满员");
		} else {
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) this.context);
			ToastDialogUtil.showToast(String.format("加入失败(%s)", i));
			Logger2.error("EnterVoiceRoomUtil", "enterVoiceRoom error,code = " + i + ",msg = " + string);
		}

	}
}
