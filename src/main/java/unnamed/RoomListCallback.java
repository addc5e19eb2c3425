/*
 * Applies a room-list result to the owner's created rooms. Each returned room whose rid equals a
 * team's voice team id updates that team's online count, title and kind, and the team is then
 * passed to MainApi.applyGroup. A nonzero code, a null map or a not-yet-loaded createdRooms ends
 * the call early.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class RoomListCallback extends ResultCallback3<Map> {
	final VoiceRoomListView owner;

    RoomListCallback(VoiceRoomListView aLVoiceRoomListView,Object lifecycle) {
		super(lifecycle);
		owner = aLVoiceRoomListView;
	}

	@Override
    public void onResult(int code, String message, Map datas) {
        handleRoomList(code, message, datas);
    }


    @SuppressWarnings("unchecked")
	public void handleRoomList(int code, String message, Map datas) {
    	if (code != 0) {
            return;
        }

    	if (owner.createdRooms == null || datas == null) {
            return;
        }

        List<VoiceRoomInfo> rooms = (List<VoiceRoomInfo>) datas.get("roomlist");

        if (rooms != null && rooms.size() > 0) {
            for (VoiceRoomInfo room : rooms) {
            	for (int i=0;i<owner.createdRooms.size();i++) {
            		// Every createdRooms entry is cast to TeamRecord, and any other element type
            		// throws ClassCastException.
            		TeamRecord team = (TeamRecord) owner.createdRooms.get(i);

                    if (room.getRid().equals(team.getVoiceTeamId())) {
                    	team.setOnlineNum(room.getMemberNum());
                    	team.setTitleName(room.getTitle());
                    	team.setKind(room.getKind());

                        // applyGroup runs once per match, not once per result.
                        ServiceLocator2.get(MainApi.class).applyGroup(team);
                    }
                }
            }
        }
    }
}
