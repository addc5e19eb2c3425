/*
 * Reacts to an attack taken from the attack queue by playing its effect animation, whose URL is
 * the info's summary.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.game.boss.BossMainFragment;

public class BossAttackCallback implements BossAttackListener {

    final BossMainFragment fragment;

    public BossAttackCallback(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onAttackResult(FruitRequestQueue queue, Selectable attackInfo) {
        Logger2.log("BossMainFragment", "onAttack,attackInfo = " + attackInfo.toString());
        String effectUrl = attackInfo.getSummary();
        // Enabled infos play at once on the special effect view and set the boss GIF to behavior
        // 2; others go to TranslateAttackRunnable after 0, 100, 200 or 300 ms.
        if (attackInfo.isEnabled()) {
            GifEngine.getInstance().display(BossMainFragment.getSpecialEffectView(fragment),
                    effectUrl, R.color.transparent);
            BossMainFragment.getGifPlayer(fragment).updateBehavior(2);
        } else {
            MainThreadHandler.getInstance().postDelayed(new TranslateAttackRunnable(this, effectUrl),
                    System.currentTimeMillis() % 4 * 100);
        }
    }
}
