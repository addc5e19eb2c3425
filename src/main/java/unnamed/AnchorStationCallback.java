package unnamed;

/**
 * The sunshine station of the anchor in seat 1 has been fetched (the room manager keeps its
 * count): the room's sunshine count is announced again, unless another anchor took the seat in
 * the meantime.
 */
class AnchorStationCallback extends ResultCallback3 {
    final VoiceRoomManager manager;
    final int anchorUid;

    AnchorStationCallback(VoiceRoomManager manager, Object owner, int anchorUid) {
        super(owner);
        this.manager = manager;
        this.anchorUid = anchorUid;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        java.util.List<SeatInfo> seats = manager.getBannerList();
        if (code == 0 && seats != null && !seats.isEmpty() && seats.get(0).uid == anchorUid) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", new EventData2());
        }
    }
}
