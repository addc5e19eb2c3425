/*
 * Result callback for a boss fight info request: it applies the returned BossFightInfo to the
 * condition or result fragment only when the result code is 0, and ignores any other code.
 */
package unnamed;

import com.valnetec.common.game.boss.BossConditionOrResultFragment;

public class BossResultCallback extends ResultCallback3{
    final BossConditionOrResultFragment fragment;

    public BossResultCallback(BossConditionOrResultFragment fragment,  Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        // The cast throws if the result object is not a BossFightInfo.
        handleResult(i, s, (BossFightInfo) o);
    }

    public void handleResult(int i, String s, BossFightInfo resultInfo) {
        if (i == 0) {
            BossConditionOrResultFragment.applyResult(fragment, resultInfo);
        }
    }
}
