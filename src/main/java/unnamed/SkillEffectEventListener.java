/*
 * Receives gift events and plays their skill effect on the layout, or queues the effect while
 * another one is playing; SkillEffectAnimationListener drains that queue when an effect ends.
 */
package unnamed;

import com.valnetec.common.skill.SkillEffectLayout;

public class SkillEffectEventListener
        implements EventListener
{
    final SkillEffectLayout layout;

    public SkillEffectEventListener(SkillEffectLayout layout)
    {
        this.layout = layout;
    }

    public void onEvent(String type, Object data)
    {
        onEffectEvent(type, (GiftEventPayload) data);
    }

    public void onEffectEvent(String type, GiftEventPayload payload)
    {
        SkillPost skillPost = payload.skillPost;
        // Only posts with performance 1 are shown, and nothing happens while effects are disabled
        // on the layout.
        if ((skillPost.getPerformance() != 1) || (!layout.isEffectEnabled())) {
            return;
        }
        // Play now if idle, otherwise queue until the current effect ends
        if (SkillEffectLayout.isReady(layout))
        {
            SkillEffectLayout.playEffect(layout, skillPost);
            return;
        }
        SkillEffectLayout.getPendingEffects(layout).add(skillPost);
    }
}
