package unnamed;

/**
 * A boss was summoned in the room (BossGameEvent.TYPE_ON_BOSS_SUMMON_SUCCESS): who summoned it,
 * the boss's name, and how long until it appears.
 */
public class BossSummonInfo {
    public final String callerName;
    public final String bossName;
    /** Milliseconds until the boss appears. */
    public final long countDown;

    public BossSummonInfo(String callerName, String bossName, long countDown) {
        this.callerName = callerName;
        this.bossName = bossName;
        this.countDown = countDown;
    }

    @Override
    public String toString() {
        return "BossSummonInfo{callerName=" + callerName + ", bossName=" + bossName + ", countDown=" + countDown + "}";
    }
}
