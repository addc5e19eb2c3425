/*
 * On any event, has its BaseKickGuard re-check whether the force-update dialog must appear.
 */
package unnamed;

class ForceUpdateListener implements EventListener {
    ForceUpdateListener(BaseKickGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String s, Object o) {
        owner.showKickedDialog();
    }

    final BaseKickGuard owner;
}
