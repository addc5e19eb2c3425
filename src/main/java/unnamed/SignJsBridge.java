/*
 * Object exposed to the sign-in page's JavaScript. Each call logs, then posts a runnable to the
 * activity's UI thread, because JavaScript interface methods are not invoked on it. The three
 * calls are signing today, a make-up sign for a date, and opening a reward box.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.me.welfare.SignInActivity;

public final class SignJsBridge {
    final SignInActivity activity;

    public SignJsBridge(SignInActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onClickSignButton(final int signCountInMonth) {
        Logger2.debug("SignInActivity", "JS,onClickSignButton");
        activity.runOnUiThread(new SignButtonRunnable(this));
    }

    @JavascriptInterface
    public void onClickPatchSignButton(String date) {
        Logger2.debug("SignInActivity", "JS,onClickPatchSignButton,补签日期，date = " + date);
        activity.runOnUiThread(new PatchSignRunnable(this, date));
    }

    @JavascriptInterface
    public void onClickObtainButton(int boxId) {
        Logger2.debug("SignInActivity", "JS,onClickObtainButton ， boxId = " + boxId);
        activity.runOnUiThread(new ObtainBoxRunnable(this, boxId));
    }
}
