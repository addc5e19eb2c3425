/*
 * Finishes the delegate's activity on any event, ignoring the event name and data.
 */
package unnamed;

class FinishEventListener implements EventListener {
    final BaseActivityDelegate owner;

    FinishEventListener(BaseActivityDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String event, Object data) {
        owner.finish();
    }
}
