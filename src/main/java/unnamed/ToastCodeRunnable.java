/*
 * Shows a short toast with the text and code joined by a colon, for example "Failed" and 7 give
 * "Failed:7"; showToastWithCode uses it when called off the main thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.valnetec.common.CommonApplication;

final class ToastCodeRunnable implements Runnable {
    private final String text;
    private final int code;

    ToastCodeRunnable(String text, int code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        Context context = CommonApplication.getAppContext();
        CocoToast.makeText(context, text + ":" + code, Toast.LENGTH_SHORT).show();
    }
}
