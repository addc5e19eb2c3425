/*
 * Does background work for the boss fragment on the looper it is given and posts the results back
 * through the fragment's status callback handler. Code 4 turns a ProfileInfo into announcement
 * text, and code 1 splits the user's skills into normal and special lists. The posted codes and
 * payload types match the ones BossMainHandler handles for 4 and 1.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.valnetec.common.game.boss.BossMainFragment;
import com.valnetec.common.game.boss.BossSkillView;

import java.util.ArrayList;
import java.util.List;

public final class BossMainWorkerHandler extends WeakTargetHandler<BossMainFragment> {
    public BossMainWorkerHandler(BossMainFragment fragment, Looper looper) {
        super(fragment, looper);
    }

    @Override
    public boolean isFragmentAttached(BossMainFragment fragment) {
        return fragment != null && !fragment.isDetached();
    }


    @Override
    protected void handleTargetMessage(BossMainFragment fragment, Message msg) {
        switch (msg.what) {
        case 4: {
            if (msg.obj == null || !(msg.obj instanceof ProfileInfo)) return;
            ProfileInfo info = (ProfileInfo) msg.obj;
            String content = fragment.buildAnnounceText(info);
            BossMainFragment.getStatusCallback(fragment).obtainMessage(4, content).sendToTarget();
        }
        break;
        case 1: {
            List<SkillSelf> skills = ServiceLocator2.get(SkillService.class).getSkills();
            ArrayList<SimpleSkillInfo> normalSkills = new ArrayList<SimpleSkillInfo>();
            ArrayList<SimpleSkillInfo> specialSkills = new ArrayList<SimpleSkillInfo>();
            BossSkillView.collectBossSkills(skills, normalSkills, specialSkills);
            // Posted as a two-element array with the normal list first, which is how
            // BossMainHandler reads it by index.
            BossMainFragment.getStatusCallback(fragment).obtainMessage(1,
                    new ArrayList[] {normalSkills, specialSkills}).sendToTarget();
        }
        break;
        default:
            break;
        }
    }
}
