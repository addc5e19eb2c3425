package unnamed;

/**
 * Anchor status checks and reservation.
 */
public interface AnchorService extends BaseCallback {
    void fetchAnchorStatus(ResultCallback<Integer> callback);

    void fetchReservation(String authToken, ResultCallback<String> callback);

    boolean isAnchor();
}
