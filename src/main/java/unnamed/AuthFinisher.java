/*
 * Runnable that, when run, passes the held AuthActivity to AuthActivity.g.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthFinisher implements Runnable {
    final AuthActivity activity;

    public AuthFinisher(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void run() {
        AuthActivity.g(this.activity);
    }
}
