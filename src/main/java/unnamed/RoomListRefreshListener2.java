/*
 * Requests the first 20 rooms with no cursor, sending the results to the refresh callback and
 * restarting paging.
 */
package unnamed;

class RoomListRefreshListener2 implements RefreshListener6 {
    final VoiceTeamListPage owner;

    RoomListRefreshListener2(VoiceTeamListPage voiceTeamListPage) {
        this.owner = voiceTeamListPage;
    }

    @Override
    public void onRefresh() {
        owner.requestRoomList(20, null, owner.refreshCallback);
    }
}
