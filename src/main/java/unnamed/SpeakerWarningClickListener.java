/*
 * Click handler for the low-balance dialog built by WolfSpeakerSendCallback; it opens the recharge
 * page through NavigatorModule on the presenter's activity.
 */
package unnamed;

import android.view.View;

class SpeakerWarningClickListener implements View.OnClickListener {
    final WolfSpeakerSendCallback callback;

    SpeakerWarningClickListener(WolfSpeakerSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class)
                .openRechargePage(callback.presenter.activity, "SendSpeakerMessage");
    }
}
