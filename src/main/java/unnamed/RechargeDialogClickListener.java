/*
 * Confirm-button handler for the low-balance dialog in SendSpeakerMessageCallback. It opens the
 * recharge page through the navigator module, tagged SendSpeakerMessage.
 */
package unnamed;

import android.view.View;

class RechargeDialogClickListener implements View.OnClickListener {
    final SendSpeakerMessageCallback callback;

    RechargeDialogClickListener(SendSpeakerMessageCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(this.callback.activity.getActivity(), "SendSpeakerMessage");
    }
}
