/*
 * Shows and dismisses a DialogFragment in a way that tolerates a saved host state. By default,
 * show commits with commitAllowingStateLoss, and dismiss always goes through
 * dismissAllowingStateLoss. The class sits in the support package so it can set DialogFragment's
 * package-private fields directly. A touch-outside cancel flag, true by default, is applied to the
 * dialog once the host activity is created.
 */
package android.support.v4.app;

import android.os.Bundle;

import unnamed.ServiceLocator;

public class FixedDialogFragment extends DialogFragment {
    private boolean canCancelOutside;

    public FixedDialogFragment() {
        canCancelOutside = true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        show(manager, tag, true);
    }

    /**
     * Passing false uses plain commit, which throws IllegalStateException if the host has already
     * saved its state.
     */
    public int show(FragmentManager manager, String tag, boolean allowStateLoss) {
        FragmentTransaction transaction = manager.beginTransaction();
        return show(transaction, tag, allowStateLoss);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return show(transaction, tag, true);
    }

    /**
     * Mirrors DialogFragment.show's bookkeeping: it marks the fragment as shown by itself and not
     * dismissed before adding it, then keeps the id that the commit returns.
     */
    protected int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        mDismissed = false;
        mShownByMe = true;
        transaction.add(this, tag);
        mViewDestroyed = false;
        if (allowStateLoss) {
            mBackStackId = transaction.commitAllowingStateLoss();
        } else {
            mBackStackId = transaction.commit();
        }
        return mBackStackId;
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        canCancelOutside = isCanceledOnTouchOutside;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment shows no dialog, so the stored flag is applied only
        // when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canCancelOutside);
        }
    }

    @Override
    public void onDestroy() {
        ServiceLocator.release(this);
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }
}
