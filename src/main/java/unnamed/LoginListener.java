package unnamed;

/**
 * Connection login callbacks and session state that the background connection service asks the
 * account side for.
 */
public interface LoginListener {

    /**
     * A positive eid is a successful login on the long connection.
     */
    void onLdLoginResult(int eid);

    void onLoginError();

    void onKicked(int reason);

    void stopSession();

    boolean isLoggedIn();

    int getLoginState();

    void reconnect();
}
