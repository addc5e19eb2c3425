package unnamed;

/**
 * The welfare service the first-generation welfare hub asks for (WelfareManager): the sign-in
 * state and the level rewards state.
 */
public interface WelfareService extends WelfareModuleApi {

    /** sign.info (the level is the old API's and not sent). */
    default void requestSignState(int level, ResultCallback3 callback) {
        fetchCounterMap(callback);
    }

    /** level.user_reward_stat of the signed-in user. */
    default void requestLevelState(ResultCallback3 callback) {
        fetchCounterHistory(ServiceLocator2.get(UserManager.class).getUid(), callback);
    }
}
