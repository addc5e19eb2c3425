/*
 * Event listener that refreshes the launch panel fragment through its static refreshPanel on any
 * event; the event's data is cast but never read.
 */
package unnamed;

import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchEventListener
        implements EventListener
{
    final SkillLaunchPanelFragment fragment;

    public SkillLaunchEventListener(SkillLaunchPanelFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onEvent(String type, Object data)
    {
        onPanelEvent(type, (IndexedValue) data);
    }

    public void onPanelEvent(String type, IndexedValue value)
    {
        SkillLaunchPanelFragment.refreshPanel(fragment);
    }
}
