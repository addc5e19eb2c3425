/*
 * Starts the fragment's seat up/down request through MyMicFragment.callUpDownSeat when the
 * attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyMicFragment;

public class MyMicUpdateClickListener implements View.OnClickListener {
    final MyMicFragment fragment;

    public MyMicUpdateClickListener(final MyMicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        MyMicFragment.callUpDownSeat(fragment);
    }
}
