package unnamed;

/**
 * A group of the user was disbanded (a GroupDisbandedEvent): the group's system messages go.
 */
class DisbandGroupListener implements EventListener {
    final SystemMessageManager owner;

    DisbandGroupListener(SystemMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, Object data) {
        GroupDisbandedEvent event = (GroupDisbandedEvent) data;
        if (event.group != null) {
            owner.removeGroupMessages(event.group.getGroup_uid());
        }
    }
}
