/*
 * Closes the online award dialog when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.OnlineAwardFragment;

public class OnlineAwardCloseClickListener implements View.OnClickListener {
    final OnlineAwardFragment fragment;

    public OnlineAwardCloseClickListener(final OnlineAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
