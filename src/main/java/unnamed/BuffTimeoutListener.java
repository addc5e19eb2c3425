/*
 * Undoes the on-screen effect of a boss buff when that buff times out.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossMainFragment;

public class BuffTimeoutListener implements EventListener {

    final BossMainFragment fragment;

    public BuffTimeoutListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onBuffTimeout(event, (IndexedValue) o);
    }

    public void onBuffTimeout(String event, IndexedValue<BuffInfo> value) {
        if (value != null) {
            BuffInfo buffInfo = value.value;
            Logger2.log("BossMainFragment", "mBuffTimeOut,buffInfo = " + StringUtils.toSafeString(buffInfo));
            // Buff 2 clears the hide icon, shows the notice text again and sets the boss GIF to
            // behavior 1. Buff 1 only removes its reduced-damage icon; any other id is logged and
            // ignored.
            if (buffInfo.getBuffId() == 2) {
                Logger2.log("BossMainFragment", "Boss现身");
                BossMainFragment.getBuffHideIcon(fragment).setVisibility(View.GONE);
                BossMainFragment.getNoticeText(fragment).setVisibility(View.VISIBLE);
                BossMainFragment.getGifPlayer(fragment).updateBehavior(1);
            } else if (buffInfo.getBuffId() == 1) {
                BossMainFragment.getBuffLessDamageIcon(fragment).setVisibility(View.GONE);
            }
        }
    }
}
