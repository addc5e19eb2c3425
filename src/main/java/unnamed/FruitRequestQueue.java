/*
 * Wraps a TaskDispatcher over a bounded queue of ten SortTasks of Selectable items. Enabled items
 * are queued, disabled ones are reported straight back to the BossAttackListener, and null is
 * rejected. start begins dispatching, and getQueues returns what quitAndDrain yields.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;

public class FruitRequestQueue {

    TaskDispatcher<Selectable> queue;

    BossAttackListener surfaceView;

    public FruitRequestQueue(BossAttackListener surfaceView) {
        super();
        this.surfaceView = surfaceView;
        queue = new TaskDispatcher<Selectable>(
                new ArrayBlockingQueue<SortTask<Selectable>>(10), true, new AttackResponseCallback(this));
    }

    public void start() {
        queue.start();
    }

    public SortTask<Selectable>[] getQueues() {
        SortTask<Selectable>[] results = queue.quitAndDrain();
        return results;
    }

    /**
     * Returns false for null, true for a disabled item because it skips the queue, and otherwise
     * the result of offer.
     */
    public boolean submit(Selectable selectable) {
        boolean res = false;
        if (selectable == null) {
        } else if (!selectable.isEnabled()) {
            surfaceView.onAttackResult(this, selectable);
            res = true;
        } else {
            res = queue.offer(new SortTask<Selectable>(selectable));
        }
        return res;
    }
}
