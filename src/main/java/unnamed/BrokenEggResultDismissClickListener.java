/*
 * Click handler that dismisses the winners fragment at once. Unlike BrokenEggResultDismissTask, it
 * does not check whether the fragment is still attached.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

/**
 * 点击监听
 *
 */
public class BrokenEggResultDismissClickListener implements View.OnClickListener{
    final BrokenEggResultFragment fragment;

    public BrokenEggResultDismissClickListener(BrokenEggResultFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
