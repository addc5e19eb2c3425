/*
 * Confirm-button click handler for the mic mode panel that passes each click, with the clicked
 * view, straight to the listener the caller supplied.
 */
package unnamed;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {
    final MicModeSwitchView parent;
    final View.OnClickListener listener;

    ForwardingClickListener(MicModeSwitchView micModeSwitchView, View.OnClickListener each) {
        this.parent = micModeSwitchView;
        this.listener = each;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
