/*
 * Requests the next 20 rooms, passing the svrdata cursor saved from the previous response along
 * with the load-more callback.
 */
package unnamed;

class RoomListLoadMoreListener implements LoadMoreCallback5 {
    final VoiceTeamListPage owner;

    RoomListLoadMoreListener(VoiceTeamListPage voiceTeamListPage) {
        this.owner = voiceTeamListPage;
    }

    @Override
    public void onLoadMore() {
        owner.requestRoomList(20, owner.roomData, owner.loadMoreCallback);
    }
}
