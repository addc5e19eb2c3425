/*
 * Dismisses the listener's fragment after its delay, but only while the fragment still has an
 * activity.
 */
package unnamed;

class DelayedDismissRunnable2 implements Runnable {

    final DelayedDismissListener2 parent;

    DelayedDismissRunnable2(DelayedDismissListener2 owner) {
        parent = owner;
    }

    @Override
    public void run() {
        if (parent.fragment.getActivity() != null) {
            parent.fragment.dismiss();
        }
    }
}
