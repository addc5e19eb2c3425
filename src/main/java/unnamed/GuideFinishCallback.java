/*
 * Callback for the last guide step: when that step is dismissed, it sends the rose gift from the
 * activity reached through GuideRunnable2.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

class GuideFinishCallback implements GuideStepListener {

    final GuideRunnable2 owner;

    GuideFinishCallback(GuideRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        VoiceRoomActivity.sendRoseGiftOf(this.owner.owner.activity);
    }
}
