package unnamed;

import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchEventListener
        implements EventListener
{
    final SkillLaunchPanelFragment fragment;

    public SkillLaunchEventListener(SkillLaunchPanelFragment paramSkillLaunchPanelFragment)
    {
        fragment = paramSkillLaunchPanelFragment;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        onPanelEvent(paramString, (IndexedValue) paramObject);
    }

    /**
     * Any event refreshes the whole panel.
     */
    public void onPanelEvent(String paramString, IndexedValue paramIndexedValue)
    {
        SkillLaunchPanelFragment.refreshPanel(fragment);
    }
}
