/*
 * Dismisses the listener's fragment after its delay, but only while the fragment still has an
 * activity.
 */
package unnamed;

class DelayedDismissRunnable implements Runnable {

    final DelayedDismissListener parent;

    DelayedDismissRunnable(DelayedDismissListener owner) {
        parent = owner;
    }

    @Override
    public void run() {
        if (parent.fragment.getActivity() != null) {
            parent.fragment.dismiss();
        }
    }
}
