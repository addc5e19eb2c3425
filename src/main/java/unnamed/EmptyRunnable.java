/*
 * A Runnable that does nothing; UiThreadPostListener posts it to the UI thread.
 */
package unnamed;

class EmptyRunnable implements Runnable {

    final UiThreadPostListener owner;

    EmptyRunnable(UiThreadPostListener owner) {
        this.owner = owner;
    }

    public void run() {}
}
