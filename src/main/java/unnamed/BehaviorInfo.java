package unnamed;

/**
 * The boss's new action (boss.notify_behavior) with its two lines of dialogue.
 */
public class BehaviorInfo {
    public final int type;
    public final int behavior;
    private final String dialogue1;
    private final String dialogue2;

    public BehaviorInfo(int type, int behavior, String dialogue1, String dialogue2) {
        this.type = type;
        this.behavior = behavior;
        this.dialogue1 = dialogue1;
        this.dialogue2 = dialogue2;
    }

    /** Both lines; the fight screen shows one of them. */
    public String[] getContent() {
        return new String[]{dialogue1, dialogue2};
    }
}
