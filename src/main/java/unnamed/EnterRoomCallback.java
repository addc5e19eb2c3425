/*
 * Handles the server reply to entering a voice room, which may be followed by taking a bull-fight
 * seat. On success it closes the password dialog and enters the room. When seatPos is positive, it
 * then picks the first free seat from getBannerList and requests it with a BullSeatCallback, which
 * goes on to join the bull fight. Other codes close the dialog and show a message, except 14,
 * which passes the password back to verifyRoomPassword.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

final class EnterRoomCallback extends ResultCallback3 {
	final int seatPos;
	final String roomId;
	final String password;
	final Context context;

	EnterRoomCallback(Object owner, Context context, int seatPos, String roomId, String password) {
		super(owner);
		this.context = context;
		this.seatPos = seatPos;
		this.roomId = roomId;
		this.password = password;
	}

	@Override
	public void onResult(int i, String string, Object object) {
		handleEnterResult(i, string, (VoiceRoomInfo) object);
	}

	public void handleEnterResult(int i, String string, VoiceRoomInfo roomInfo) {
		// The loading indicator is dismissed first, whatever the result code is.
		ToastDialogUtil.dismissLoading();
		if (i == 0) {
			Analytics.onEvent(CocoCoreApplication.getAppContext(), "39");
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) context);
			if (this.seatPos <=  0) {
			}
			RoomJoinHelper2.enterRoom(context, ServiceLocator2.get(MainApi.class).getSettings());
			// seatPos only acts as a switch here; the seat actually used is the one found by the
			// search below.
			if (this.seatPos > 0) {
				List<SeatInfo> seatInfoMapper = ServiceLocator2.get(MainApi.class).getBannerList();
				int freeSeatIndex = -1;

				{
					// Look for the first free bull-fight seat, skipping seat 0
					for (int index = 1; seatInfoMapper != null && index < seatInfoMapper.size(); ++index) {
						SeatInfo seat = seatInfoMapper.get(index);
						// A seat counts as free when it exists, has no user id above zero and has
						// seatStatus 1. Example: if index 2 is the first such seat, fetchNamed
						// gets seat 3 and BullSeatCallback keeps index 2.
						if (seat != null && seat.uid <= 0 && seat.seatStatus == 1) {
							freeSeatIndex = index;
							break;
						}
					}
				}
				if (freeSeatIndex != -1) {
					ServiceLocator2.get(MainApi.class).fetchNamed(roomId, freeSeatIndex + 1, new BullSeatCallback(this, context, freeSeatIndex));
					return;
				} else {
					ToastDialogUtil.showToast("房间没有斗牛座位");
					return;
				}
			}
		} else if (i == 12) {
			// For code 12, the server message is inserted into the dialog text as the number of
			// minutes.
			string = "你刚被管理员请离房间,还有" + string + "分钟才可重新进入";
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) context);
			ToastDialogUtil.showMessageDialog(this.context, string).setButtonTexts("", "我知道了");
		} else if (i == 14) {
			RoomJoinHelper2.verifyRoomPassword((FragmentActivity) context, this.password, roomId);
		} else if (i == 8) {
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) context);
			ToastDialogUtil.showToast("加入失败，该房间已经满员");
		} else {
			RoomJoinHelper2.dismissPasswordDialog((FragmentActivity) context);
			ToastDialogUtil.showToast(String.format("加入失败(%s)", i));
			Logger2.error("EnterVoiceRoomUtil", "enterVoiceRoom error,code = " + i + ",msg = " + string);
		}

	}
}
