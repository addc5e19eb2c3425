package unnamed;

import com.valnetec.common.skill.SkillEffectLayout;

public class SkillEffectEventListener
        implements EventListener
{
    final SkillEffectLayout layout;

    public SkillEffectEventListener(SkillEffectLayout paramSkillEffectLayout)
    {
        layout = paramSkillEffectLayout;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        onEffectEvent(paramString, (GiftEventPayload) paramObject);
    }

    /**
     * Only skill posts with performance 1 play, and only while effects are enabled.
     */
    public void onEffectEvent(String paramString, GiftEventPayload paramGiftEventPayload)
    {
        SkillPost localSkillPost = paramGiftEventPayload.skillPost;
        if ((localSkillPost.getPerformance() != 1) || (!layout.isEffectEnabled())) {
            return;
        }
        // Play now if idle, otherwise queue until the current effect ends
        if (SkillEffectLayout.isReady(layout))
        {
            SkillEffectLayout.playEffect(layout, localSkillPost);
            return;
        }
        // Queued effects are played in FIFO order by the animation end listener.
        SkillEffectLayout.getPendingEffects(layout).add(localSkillPost);
    }
}
