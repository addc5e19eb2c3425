package unnamed;

/**
 * The user left or disbanded a group (a GroupDisbandEvent): the group's system messages go.
 */
class MeQuitGroupListener implements EventListener {
    final SystemMessageManager owner;

    MeQuitGroupListener(SystemMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, Object data) {
        GroupDisbandEvent event = (GroupDisbandEvent) data;
        if (event.groupId != null) {
            owner.removeGroupMessages(event.groupId);
        }
    }
}
