/*
 * Dismisses the sign bridge's fragment when run; the bridge posts it to the UI thread.
 */
package unnamed;

class DismissSignDialogTask implements Runnable {
    final SignAwardJsBridge parent;

    DismissSignDialogTask(SignAwardJsBridge parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.fragment.dismiss();
    }
}
