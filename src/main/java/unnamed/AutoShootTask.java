/*
 * Timed task that submits a copy of the held hand with code -1 and the current banker flag, if any
 * cards are held; deliverResult ignores it once a result has been sent.
 */
package unnamed;

class AutoShootTask implements Runnable {

    private final BullFightManager manager;

    AutoShootTask(BullFightManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.pokerList != null && manager.pokerList.size() > 0) {
            manager.deliverResult(manager.isBanker(), -1, manager.getPokerList());
        }
    }
}
