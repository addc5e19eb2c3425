package unnamed;

/**
 * An attack on the boss as the fight screen shows it: whether it is the special kind, and the
 * effect to play.
 */
public interface AttackInfo {
    /** A special (skill) attack rather than a normal one. */
    boolean isEnabled();

    /** The URL of the attack's effect animation. */
    String getSummary();
}
