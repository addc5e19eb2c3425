/*
 * Event listener that refreshes the member count and moves the event's member to the front of the
 * seat list shown in the head view.
 */
package unnamed;

class MemberMoveToTopListener implements EventListener {
    final RoomHeadPresenter room;

    MemberMoveToTopListener(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void moveMemberToTop(String eventName, GidResult gidResult) {
        VoiceRoomInfo roomInfo = this.room.getRoomInfo2();
        this.room.view.onSeatStatus(roomInfo.getMemberNum());
        if (gidResult.member != null) {
            // remove drops only the first equal entry: [A, B, C] with C becomes [C, A, B], and a
            // member not in the list is simply added in front.
            this.room.items.remove(gidResult.member);
            this.room.items.add(0, gidResult.member);
            this.room.view.setSeatList(this.room.items);
        }
    }

    @Override
    public void onEvent(String eventName, Object result) {
        moveMemberToTop(eventName, (GidResult) result);
    }
}
