/*
 * Event listener that takes the BuffInfo out of an indexed value and applies it as the boss main
 * fragment's buff icon.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class MainEventListener implements EventListener {
    final BossMainFragment fragment;

    public MainEventListener(BossMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String s, Object o) {
        onMainEvent(s, (IndexedValue<BuffInfo>) o);
    }

    public void onMainEvent(String s, IndexedValue<BuffInfo> buffInfoIndexedValue) {
        BuffInfo buff = buffInfoIndexedValue.value;
        BossMainFragment.applyBuffIcon(this.fragment, buff);
    }
}
