/*
 * Closes the online award tip dialog when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;


public class OnlineAwardTipCloseClickListener implements View.OnClickListener {
    final OnlineAwardTipFragment fragment;

    public OnlineAwardTipCloseClickListener(final OnlineAwardTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
