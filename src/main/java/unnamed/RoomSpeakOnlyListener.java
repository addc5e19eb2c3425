/*
 * When the switch changes, sends the room's current description, seat mode and host-speak-only
 * value, plus the new flag encoded as 0 for on and 1 for off.
 */
package unnamed;

class RoomSpeakOnlyListener implements SwitchListener {
    final RoomActivity room;

    RoomSpeakOnlyListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onSwitchChanged(boolean on) {
        ServiceLocator2.get(MainApi.class).fetchNamedPage(room.getRoom().getDesc(), room.getRoom().getSeatMode(),
                room.getRoom().getHostSpeakOnly(), on ? 0 : 1, new RoomSpeakOnlyCallback(this, room));
    }
}
