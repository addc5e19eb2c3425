/*
 * Contract for a session exposing profile, configuration, token and login state.
 */
package unnamed;

public interface ApiSession {
    TaskSubmitter getProfile();
    HttpResult getConfig();
    String getToken();
    boolean isLoggedIn();
}
