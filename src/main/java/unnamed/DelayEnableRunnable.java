/*
 * Re-enables the launch button of the row whose launch callback posted this runnable.
 */
package unnamed;

class DelayEnableRunnable implements Runnable {

    DelayEnableRunnable(GameLaunchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.parent.holder.action.setEnabled(true);
    }

    final GameLaunchCallback owner;
}
