/*
 * Click handler that closes the egg-breaking fragment at once, without the attached-state check
 * the countdown task makes.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.BrokenEggFragment;

/**
 * 点击关闭
 *
 */
public class BrokenEggDismissClickListener implements View.OnClickListener {
    final BrokenEggFragment fragment;

    public BrokenEggDismissClickListener(BrokenEggFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
