/*
 * Event listener that ignores the event's payload and pushes the room's current member count to
 * the head view.
 */
package unnamed;

class MemberCountListener implements EventListener {
    final RoomHeadPresenter room;

    MemberCountListener(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void refreshMemberCount(String eventName, GidResult gidResult) {
        // The count is read fresh from the room info on each event.
        VoiceRoomInfo roomInfo = this.room.getRoomInfo2();
        this.room.view.onSeatStatus(roomInfo.getMemberNum());
    }

    @Override
    public void onEvent(String eventName, Object result) {
        refreshMemberCount(eventName, (GidResult) result);
    }
}
