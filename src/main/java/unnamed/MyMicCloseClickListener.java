/*
 * Closes the mic dialog on click. It uses dismissAllowingStateLoss, so the dismiss does not throw
 * after the fragment's state has been saved.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyMicFragment;

public class MyMicCloseClickListener implements View.OnClickListener {
    final MyMicFragment fragment;

    public MyMicCloseClickListener(final MyMicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
