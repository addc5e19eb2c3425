/*
 * Applies a member-list result to the owner's admin rooms. For each returned room whose rid
 * matches an admin room, it copies member count, title and kind onto that admin room and refreshes
 * the list. A nonzero code, a null map or a not-yet-loaded adminRooms ends the call before
 * anything changes.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class MemberListCallback3 extends ResultCallback3<Map> {

    final VoiceRoomListView owner;

    MemberListCallback3(VoiceRoomListView roomListView, Object lifecycle) {
        super(lifecycle);
        owner = roomListView;
    }

    public void onResult(int code, String message, Map datas) {
        handleMemberList(code, message, datas);
    }

    public void handleMemberList(int code, String message, Map datas) {
        if (code != 0)
            return;
        if (owner.adminRooms == null || datas == null)
            return;

        // The rooms are read from the "roomlist" key. A missing key gives null and nothing is
        // updated.
        List<VoiceRoomInfo> rooms = (List<VoiceRoomInfo>) datas.get("roomlist");

        if (rooms != null && rooms.size() > 0) {
            for (VoiceRoomInfo room : rooms) {
                for (int i = 0; i < owner.adminRooms.size(); i++) {
                    VoiceRoomInfo adminRoom = owner.adminRooms.get(i);

                    if (room.getRid().equals(adminRoom.getRid())) {
                        adminRoom.setMemberNum(room.getMemberNum());
                        adminRoom.setTitle(room.getTitle());
                        adminRoom.setKind(room.getKind());

                        // refreshRooms(false) runs once per match, so three matching rooms cause
                        // three refreshes.
                        owner.refreshRooms(false);
                    }
                }
            }
        }
    }
}
