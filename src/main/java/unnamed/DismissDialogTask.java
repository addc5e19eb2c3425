/*
 * Dismisses the bridge's fragment when run; the bridge posts it to the UI thread.
 */
package unnamed;

class DismissDialogTask implements Runnable {
    final SignAndDialJsBridge parent;

    DismissDialogTask(SignAndDialJsBridge parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.fragment.dismiss();
    }
}
