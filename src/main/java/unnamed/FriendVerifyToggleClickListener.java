/*
 * When the friend verification row is clicked, calls setOpen on the first switch with the negation
 * of its checked state and true.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 好友验证切换点击监听器
 *
 */
public class FriendVerifyToggleClickListener implements View.OnClickListener {
    final PrivacySetFragment fragment;

    public FriendVerifyToggleClickListener(PrivacySetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrivacySetFragment.getFirstSwitch(fragment).setOpen(!PrivacySetFragment.getFirstSwitch(fragment).isChecked(), true);
    }
}
