/*
 * Delayed task that puts a boss behavior operator back to behavior 1, storing the old behavior as
 * the previous one and loading behavior 1's image.
 */
package unnamed;

class BehaviorResetTask implements Runnable {

    final BossBehaviorOperator owner;

    BehaviorResetTask(BossBehaviorOperator behaviorOperator) {
        this.owner = behaviorOperator;
    }

    @Override
    public void run() {
        owner.prevBehavior = owner.currBehavior;
        owner.currBehavior = 1;
        owner.loadBehaviorImage(1);
    }
}
