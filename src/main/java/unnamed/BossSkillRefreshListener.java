/*
 * Event listener that, on any event, has the boss skill activity it holds refresh its skills
 * through the static refreshSkills.
 */
package unnamed;

import com.valnetec.common.skill.MyBossSkillActivity;

public class BossSkillRefreshListener
        implements EventListener
{
    final MyBossSkillActivity activity;

    public BossSkillRefreshListener(MyBossSkillActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String type, Object data)
    {
        // Data of any other type fails this cast with ClassCastException, while null passes.
        onBossSkillEvent(type, (IndexedValue) data);
    }

    public void onBossSkillEvent(String type, IndexedValue value)
    {
        MyBossSkillActivity.refreshSkills(activity);
    }
}
