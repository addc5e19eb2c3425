/*
 * Batches attack requests for a RequestMerger and commits each flushed batch through
 * BossMainFragment.commitAttackRequest.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

import java.util.ArrayList;

public class BossSkillListCallback implements MergeCallback<BossAttackRequestInfo> {

    final BossMainFragment fragment;

    public BossSkillListCallback(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onFlush(RequestMerger<BossAttackRequestInfo> SkillMerger, final ArrayList<BossAttackRequestInfo> list) {
        BossMainFragment.commitAttackRequest(fragment, list);
    }

    @Override
    public boolean canMerge(BossAttackRequestInfo o, BossAttackRequestInfo o2) {
        // Two requests merge only with the same enabled flag and skill id, e.g. two normal attacks
        // with skill 3 merge but skills 3 and 4 do not.
        return o.isEnabled() == o2.isEnabled() && o.getSkillId() == o2.getSkillId();
    }
}
