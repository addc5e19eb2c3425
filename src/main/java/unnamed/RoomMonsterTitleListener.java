/*
 * Updates the boss name text when its event carries a non-null value. A boss status of 2 or 3
 * shows the boss's formatted last time; any other status shows a fixed title.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomMonsterTitleListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomMonsterTitleListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        updateMonsterTitle(eventType, (IndexedValue) data);
    }

    public void updateMonsterTitle(String eventType, IndexedValue<String> data) {
        // data itself must be non-null, because its value field is read without a check.
        if (data.value != null) {
            int bossStatus = ServiceLocator2.get(GameEventListener.class).getBossStatus();
            if (bossStatus == 3 || bossStatus == 2) {
                BossInfo bossInfo = ServiceLocator2.get(GameEventListener.class).getBossInfo();
                this.activity.bossNameTime.setText(TimeUtils.formatSmartDate(bossInfo.getLastTime()));
            } else {
                this.activity.bossNameTime.setText("房间怪兽");
            }
        }
    }
}
