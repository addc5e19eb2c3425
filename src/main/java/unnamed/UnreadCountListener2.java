/*
 * Event callback that re-reads the unread conversation count and redraws MainTabPage's tab badge
 * on each event.
 */
package unnamed;

class UnreadCountListener2 implements EventListener {
    final MainTabPage owner;

    UnreadCountListener2(MainTabPage mainTabPage) {
        this.owner = mainTabPage;
    }

    @Override
    public void onEvent(String type, Object data) {
        this.owner.updateUnreadBadge();
    }
}
