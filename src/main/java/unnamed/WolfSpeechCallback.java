/*
 * Input dialog callback: confirmed non-empty text is sent as a barrage, while cancel passes
 * whatever text there is to setRoomAnnouncement.
 */
package unnamed;

import android.text.TextUtils;

class WolfSpeechCallback implements InputCallback {
    final WolfPresenterImpl presenter;

    WolfSpeechCallback(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(String text) {
        if (!TextUtils.isEmpty(text)) {
            presenter.sendBarrage(text);
        }
    }

    @Override
    public void onCancel(String text) {
        presenter.setRoomAnnouncement(text);
    }
}
