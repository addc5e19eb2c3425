/*
 * Handles boss summon success events by building a count-down message from the caller name, boss
 * name and seconds left, then posting a runnable that shows it in the tips window.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class BossSummonListener implements EventListener {
    final VoiceRoomActivity activity;

    public BossSummonListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        handleBossSummon(eventName, (BossSummonInfo) params);
    }

    public void handleBossSummon(String eventName, BossSummonInfo data) {
        Logger2.debug("VoiceRoomActivity", "mBossSummonSuccessListener,params = " + (data == null ? "null" : data.toString()));
        // Null data or a negative count-down is only logged. countDown is in milliseconds, so
        // 15000 gives the text "15" and 999 gives "0".
        if (data != null && data.countDown >= 0) {
            VoiceRoomActivity.showCountDownTipsOf(this.activity);
            long durationMs = data.countDown;
            CharSequence toastMessage = SpanTextHelper.buildMonsterSummonText(data.callerName, data.bossName, String.valueOf(durationMs / 1000));
            // The text hash goes with the runnable so the dismiss callback can check its tip is
            // still on screen.
            this.activity.headContainer.post(new BossSummonToastRunnable(this, toastMessage, durationMs, toastMessage.hashCode()));
        }
    }
}
