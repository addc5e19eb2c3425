/*
 * Presents a stored HttpResult as an ApiSession. The token is the result's content, the logged-in
 * flag is its cached flag, the config is the result itself, and the profile is the request manager
 * obtained for the owner's application context.
 */
package unnamed;

import android.content.Context;

class ContextAdapter implements ApiSession {
    final HttpResult result;
    final ProxyClientFactory owner;

    ContextAdapter(ProxyClientFactory owner, HttpResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public String getToken() {
        return this.result.getContent();
    }

    @Override
    public TaskSubmitter getProfile() {
        return RequestManager.getInstance(app());
    }

    @Override
    public HttpResult getConfig() {
        return this.result;
    }

    @Override
    public boolean isLoggedIn() {
        // The logged-in state comes only from the result's cached flag; no separate login state is
        // checked.
        return this.result.isCached();
    }

    public Context app() {
        return this.owner.context.getApplicationContext();
    }
}
