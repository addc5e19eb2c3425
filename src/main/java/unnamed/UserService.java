package unnamed;

/**
 * The account manager (AccountManager) under the name many core callers ask for: UserManager's
 * calls, plus the few names only these callers use.
 */
public interface UserService extends UserManager {

    /** Messages of one's own come back in a sync only for an account new on this device. */
    default boolean isFirstSync() { return isNewAccount(); }

    default boolean allowSelfMessage() { return isNewAccount(); }

    default int getAccountId() { return getUid(); }

    default String getMyTags() { return getTagsJson(); }

    default boolean hasSpeakPrivilege() { return isSuperManager(); }

    /** Asks the server for the task and welfare counts again (they arrive as an event). */
    default void refreshWelfare(int type, ResultCallback3 callback) { requestTaskSummarize(); }
}
