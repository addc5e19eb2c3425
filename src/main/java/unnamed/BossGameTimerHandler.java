/*
 * Handler tied to the given looper that runs two one-second countdowns, each rescheduling itself
 * after a tick and posting an update event. Message 1 ticks the owner's remaining game time, and
 * message 2 ticks one buff's duration.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/* 游戏定时器 */
class BossGameTimerHandler extends Handler {

    final BossManager owner;

    BossGameTimerHandler(BossManager bossManager, Looper looper) {
        super(looper);
        owner = bossManager;
    }

    /**
     * 处理游戏倒计时（1）和 buff 倒计时（2），每秒递减一次并发出更新事件。
     *
     * @param msg 消息
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.bossInfo != null) {
                    owner.bossInfo.setLastTime(owner.bossInfo.getLastTime() - 1);
                    // Tracing from 1: the tick to 0 still posts and reschedules, then the next
                    // tick goes to -1 and the loop stops without posting.
                    if (owner.bossInfo.getLastTime() >= 0) {
                        EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_TIME_LEFT_UPDATE", new IndexedValue(0, owner.getCountDownText()));
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
            case 2:
                if (owner.bossInfo != null && msg.obj != null && msg.obj instanceof BuffInfo) {
                    BuffInfo buffInfo = (BuffInfo) msg.obj;
                    BuffInfo buff = owner.findBuff(buffInfo.getBuffId());
                    // The buff is looked up again by id on each tick, so a buff that is gone or
                    // already at zero ends the loop, and the next message carries the buff that
                    // was found.
                    if (buff != null && buff.getDuringTime() > 0) {
                        buff.setDuringTime(buff.getDuringTime() - 1);
                        EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_TIME_BUFFER_UPDATE", new IndexedValue(0, Integer.valueOf(buff.getDuringTime())));
                        sendMessageDelayed(obtainMessage(2, buff), 1000);
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
