/*
 * Forwards each parsed response to AuthActivity's static a method, passing along the activity this
 * listener was built with.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthActivityListener implements ResultListener {
    final AuthActivity activity;

    public AuthActivityListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ParsedResponse response) {
        AuthActivity.a(this.activity, response);
    }
}
