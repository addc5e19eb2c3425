package unnamed;

/**
 * The game records (GameManager's RecordStore) under the names the room lists use.
 */
public interface GameService extends RecordStore {

    default GameInfo getGameInfo(int gameId) {
        return getRecord(gameId);
    }

    default FollowedGame getFollowedGame(int gameId) {
        return getRecordMeta(gameId);
    }

    default boolean isGameInstalled(int gameId) {
        return getRecordStatus(gameId) != null;
    }

    /** follow_game: follows the game in the given zone (0 = none). */
    default void followGame(int gameId, int zoneId, ResultCallback3 callback) {
        fetchRecordRange(gameId, zoneId, callback);
    }

    /** unfollow_game. */
    default void unfollowGame(int gameId, ResultCallback3 callback) {
        fetchRecordTimestamp(gameId, callback);
    }
}
