package unnamed;

/**
 * Payload of the battle events: the skill post being shown.
 */
public class GiftEventPayload {
    public final int type;
    public final SkillPost skillPost;

    public GiftEventPayload(int type, SkillPost skillPost) {
        this.type = type;
        this.skillPost = skillPost;
    }
}
