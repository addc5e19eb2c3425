package unnamed;

import android.webkit.SslErrorHandler;

/**
 * A web page's SSL error waiting for the user's choice: the handler to proceed or cancel with, and
 * whether the user chose to proceed.
 */
final class SslErrorHolder {
    /** The user's choice for this error. */
    static final class Choice {
        boolean proceeded;
    }

    final SslErrorHandler handler;
    final Choice state = new Choice();

    SslErrorHolder(SslErrorHandler handler) {
        this.handler = handler;
    }
}
