package unnamed;

/**
 * A member joined a group: that member's request to join it is marked as agreed.
 */
class NewMemberJoinListener implements EventListener<InvitedAgreeEvent> {
    final SystemMessageManager owner;

    NewMemberJoinListener(SystemMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, InvitedAgreeEvent event) {
        int memberUid = JsonUtils.getInt(event.data, "mem_uid", -1);
        if (event.groupUid != null && memberUid > 0) {
            owner.markMemberJoined(event.groupUid, memberUid);
        }
    }
}
