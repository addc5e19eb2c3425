/*
 * Makes a DialogFragment whose show and dismiss calls tolerate state loss by default, applies
 * outside-touch cancellation once the dialog exists, and resolves the host activity, including a
 * plugin activity inside a DLProxyActivity. Both inherited show overloads lead to the protected
 * show with allowStateLoss true. That method sets DialogFragment's package-level fields
 * mDismissed, mShownByMe, mViewDestroyed and mBackStackId, which it can reach because the class is
 * declared in the android.support.v4.app package. setCanceledOnTouchOutside only records the value
 * in canCancelOutside, and onActivityCreated applies it once the Dialog exists.
 */
package android.support.v4.app;

import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;

import unnamed.ActivityHooks;
import unnamed.Logger2;

public class SuperFixedDialogFragment extends DialogFragment {

    /**
     * Computed per instance from getClass, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    @Override
    public void show(FragmentManager manager, String tag) {
        // Forwarding with true means a show issued after onSaveInstanceState commits with
        // commitAllowingStateLoss instead of failing in commit.
        show(manager, tag, true);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return show(transaction, tag, true);
    }

    public int show(FragmentManager manager, String tag, boolean allowStateLoss) {
        FragmentTransaction ft = manager.beginTransaction();
        return show(ft, tag, allowStateLoss);
    }

    protected int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        mDismissed = false;
        mShownByMe = true;
        transaction.add(this, tag);
        mViewDestroyed = false;
        // The returned id is a back stack entry id only if the caller added the transaction to the
        // back stack; otherwise it is a negative number. Either way it is stored in mBackStackId
        // and returned.
        mBackStackId = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        return mBackStackId;
    }

    /**
     * Defaults to true. It is kept here because the Dialog may not exist yet when
     * setCanceledOnTouchOutside is called.
     */
    private boolean canCancelOutside = true;

    public void setCanceledOnTouchOutside(boolean value) {
        canCancelOutside = value;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 没有Dialog时不以对话框方式显示
        if (getDialog() == null)
            setShowsDialog(false);
        // The showsDialog flag is cleared before this super call, so the flag is already in place
        // when the superclass runs.
        super.onActivityCreated(savedInstanceState);
        // The dialog is checked again because it stays null when showsDialog was just turned off.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(canCancelOutside);
    }

    // 求Activity起源
    public <T extends FragmentActivity> T getBaseActivity(Class<T> targetClazz) {
        // The original host is kept separately for the warning log, because fragmentActivity may
        // later be replaced by the plugin or by null.
        FragmentActivity hostActivity = getActivity();
        FragmentActivity fragmentActivity = hostActivity;
        Logger2.info(TAG, "targetClazz = " + targetClazz + ",getActivity() = " + fragmentActivity);
        // Returns the host itself when it is targetClazz or a subclass; if the host is a
        // DLProxyActivity, it returns the plugin, and only when the plugin's class equals
        // targetClazz exactly. Otherwise the result is null. Any other host also yields
        // null.
        if (fragmentActivity.getClass() != targetClazz) {
            if (targetClazz.isAssignableFrom(fragmentActivity.getClass())) {
                // 类型兼容,方法可行
            }
            else if (fragmentActivity instanceof DLProxyActivity) { // 可能是套壳Activity作为容器
                ActivityHooks dlPlugin = ((DLProxyActivity) fragmentActivity).getPluginActivity();
                Logger2.info(TAG, "dlPlugin = " + dlPlugin);
                if (dlPlugin != null) {
                    Logger2.info(TAG, "dlPlugin.getClass() = " + dlPlugin.getClass());
                    // 类型一致
                    if (dlPlugin.getClass() == targetClazz)
                        fragmentActivity = (FragmentActivity) dlPlugin;
                    else
                        fragmentActivity = null;
                } else
                    fragmentActivity = null;
            } else
                fragmentActivity = null;
        }

        if (fragmentActivity == null) {
            Logger2.warn(TAG, "getBaseActivity return null." + "targetClazz = " + targetClazz + ",getActivity() = "
                    + hostActivity);
        }

        // Unchecked cast. On the plugin path the plugin's class equals targetClazz exactly, and on
        // the host path the host is assignable to it; null passes through unchanged.
        return (T) fragmentActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // 状态保存后也可关闭
        super.dismissAllowingStateLoss();
    }
}
