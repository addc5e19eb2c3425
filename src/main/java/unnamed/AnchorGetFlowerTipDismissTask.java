/*
 * Runnable that dismisses the given tip fragment when executed.
 */
package unnamed;

import com.valnetec.common.room.dialog.AnchorGetFlowerTipFragment;

/**
 * 主播收花提示框隐藏
 *
 */
public class AnchorGetFlowerTipDismissTask implements Runnable{
    final AnchorGetFlowerTipFragment fragment;

    public AnchorGetFlowerTipDismissTask(AnchorGetFlowerTipFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void run() {
        // Skips dismissal once the fragment is detached, since getActivity then returns null.
        if (fragment.getActivity() != null) {
            fragment.dismiss();
        }
    }
}
