/*
 * Watches WebView console output for lines that start with the "h5container.message: " prefix and
 * passes the text after the prefix to AuthActivity.b along with the owning activity. Every path,
 * matched or not, still returns the default WebChromeClient result.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthWebChromeClient extends WebChromeClient {
    final AuthActivity activity;

    private AuthWebChromeClient(AuthActivity authActivity) {
        super();
        activity = authActivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    public AuthWebChromeClient(AuthActivity authActivity, byte b) {
        this(authActivity);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        if (TextUtils.isEmpty(message)) {
            return super.onConsoleMessage(consoleMessage);
        }
        // replaceFirst reads the prefix as a regex, but the message already starts with it, so the
        // first match is at index 0 and only the prefix is stripped; a message without the prefix
        // yields null and falls through.
        String h5Message = message.startsWith("h5container.message: ") ? message.replaceFirst("h5container.message: ", "") : null;
        if (TextUtils.isEmpty(h5Message)) {
            return super.onConsoleMessage(consoleMessage);
        }
        AuthActivity.b(activity, h5Message);
        return super.onConsoleMessage(consoleMessage);
    }
}
