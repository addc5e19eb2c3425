/*
 * Entry point for joining a voice room. When the user is already online, it either reopens the
 * panel for the same room or asks before switching rooms; otherwise it joins straight away. The
 * join itself shows a loading indicator and sends the request with a RoomJoinCallback.
 */
package unnamed;

public class RoomJoinHelper {

    public static void joinRoom(FloatController activity, String rid) {
        // A missing password is passed as an empty string, which RoomJoinCallback reads as no
        // password tried yet.
        joinRoom(activity, rid, "");
    }

    public static void joinRoom(FloatController activity, String rid, String roomPassword) {
        // A null room id or a null activity is ignored without any feedback.
        if (rid == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (ServiceLocator2.get(MainApi.class).isOnline()) {
            VoiceRoomInfo settings = ServiceLocator2.get(MainApi.class).getSettings();
            if (settings != null && rid.equals(settings.getRid())) {
                //加入同一房间
                FloatViewManager.getInstance().showPanelT();
            } else {
                // Switching rooms waits for the user's confirmation, which RoomJoinConfirmListener
                // turns into doJoinRoom.
                activity.showConfirmTip("加入此房间，将退出你当前所在的房间，是否仍要加入？",
                        new RoomJoinConfirmListener(activity, rid, roomPassword));
            }
        } else {
            doJoinRoom(activity, rid, roomPassword);
        }
    }

    static void doJoinRoom(FloatController activity, String rid, String roomPassword) {
        activity.showLoading();
        ServiceLocator2.get(MainApi.class).fetchNamedPair(rid, roomPassword, new RoomJoinCallback(activity, activity, roomPassword, rid));

    }
}
