/*
 * Copies tip text from tip events into the fragment's countdown text via setTimeDownText.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class BossTipListener implements EventListener {

    final BossMainFragment fragment;

    public BossTipListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onTipChanged(event, (IndexedValue) o);
    }

    public void onTipChanged(String event, IndexedValue<String> value) {
        String tip = value.value;
        // A null tip leaves the current text unchanged.
        if (tip != null) {
            fragment.setTimeDownText(tip);
        }
    }
}
