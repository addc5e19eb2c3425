package unnamed;

/**
 * The welfare manager's API (level rewards, sign-in, dial): CounterApi's calls, plus the names the
 * first-generation welfare screens call them by.
 */
public interface WelfareModuleApi extends CounterApi {

    /** sign.info: signed today, sign-in rewards waiting. */
    default void loadSignInInfo(ResultCallback3 callback) {
        fetchCounterMap(callback);
    }

    /** Same as loadSignInInfo; refreshes the welfare badges. */
    default void loadWelfareTips(ResultCallback3 callback) {
        fetchCounterMap(callback);
    }

    /** level.user_reward_stat: the levels whose rewards wait. */
    default void loadLevelRewards(int uid, ResultCallback3 callback) {
        fetchCounterHistory(uid, callback);
    }

    default void checkLevelReward(int uid, ResultCallback3 callback) {
        fetchCounterHistory(uid, callback);
    }

    /** level.user_get_reward: claims the rewards of one level. */
    default void receiveLevelReward(int uid, int level, ResultCallback3 callback) {
        fetchCounterPage(uid, level, callback);
    }

    /** The welfare items waiting: level rewards, today's sign-in, the daily chest. */
    default int getUnclaimedCount() {
        return getCounterValue();
    }
}
