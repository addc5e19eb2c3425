/*
 * Refreshes the activity's stored teams from a room-list reply. While the reply is processed,
 * every room whose rid equals a team's voice team id copies its member count, title, kind and sub
 * kind into that team, which is then handed to MainApi.applyGroup. When the result arrives with
 * code 0, the activity rebuilds its list.
 */
package unnamed;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VoiceTeamListCallback extends ResultCallback3 {

    public VoiceTeamListCallback(final MyVoiceTeamsActivity father, final Object payload) {
        super(payload);
        this.activity = father;
    }

    @Override
    protected Object onProcessData(final Object rawData) {
        // Merging happens in onProcessData, before onResult sees the data.
        return this.mergeRoomList((Map) rawData);
    }

    @Override
    public void onResult(final int errorCode, final String errorMessage, final Object responseData) {
        this.handleRefresh(errorCode, errorMessage, (Map) responseData);
    }

    protected Map mergeRoomList(Map data) {
        if ((MyVoiceTeamsActivity.getRoomList(this.activity) != null) && (data != null)) {
            List roomList = (List) data.get("roomlist");
            if ((roomList != null) && (roomList.size() > 0)) {
                Iterator roomIter = roomList.iterator();
                while (roomIter.hasNext()) {
                    VoiceRoomInfo room = (VoiceRoomInfo) roomIter.next();
                    // Each room is compared with every stored team, so all teams with a matching
                    // id are updated: room r1 with 8 members sets an online count of 8 on team r1.
                    for (int nIndex = 0; nIndex < MyVoiceTeamsActivity.getRoomList(this.activity).size(); nIndex ++) {
                        TeamRecord tmpTeam = (TeamRecord) MyVoiceTeamsActivity.getRoomList(this.activity).get(nIndex);
                        if (room.getRid().equals(tmpTeam.getVoiceTeamId())) {
                            tmpTeam.setOnlineNum(room.getMemberNum());
                            tmpTeam.setTitleName(room.getTitle());
                            tmpTeam.setKind(room.getKind());
                            tmpTeam.setSubKind(room.getSubKind());
                            ServiceLocator2.getService(MainApi.class).applyGroup(tmpTeam);
                        }
                    }
                }
                // Every branch ends in the base processing, so the base result is produced even
                // when the merge is skipped.
                data = (Map) super.onProcessData(data);
            }
            else {
                data = (Map) super.onProcessData(data);
            }
        }
        else {
            data = (Map) super.onProcessData(data);
        }
        return data;
    }

    public void handleRefresh(final int errorCode, final String errorMessage, final Map data) {
        // Failures are ignored, and the list stays as it was.
        if (errorCode == 0) {
            MyVoiceTeamsActivity.rebuildList(this.activity);
        }
    }

    final MyVoiceTeamsActivity activity;
}
