package unnamed;

/**
 * Anchor status checks and reservation.
 */
public interface AnchorService extends BaseCallback {
    void fetchAnchorStatus(ResultCallback3<Integer> callback);

    void fetchReservation(String authToken, ResultCallback3<String> callback);

    boolean isAnchor();
}
