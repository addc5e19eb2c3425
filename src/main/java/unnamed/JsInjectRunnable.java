/*
 * Prefixes the script with javascript: and passes it to loadUrl on the object that AuthActivity.h
 * returns for the activity; any exception during the call is swallowed, so failures stay silent.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class JsInjectRunnable implements Runnable {
    final AuthActivity activity;
    final String script;

    public JsInjectRunnable(AuthActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final void run() {
        try {
            AuthActivity.h(this.activity).loadUrl("javascript:" + this.script);
        } catch (Exception e) {
        }
    }
}
