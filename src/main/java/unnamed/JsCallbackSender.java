/*
 * Turns a parsed response into either an error callback or a toast action run on the Android main
 * thread. dispatchResult checks the link, and an empty one goes to sendError. sendError wraps a
 * code in JSON and hands it straight to the result listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsCallbackSender {
    ResultListener resultListener;
    Context context;

    public JsCallbackSender(Context context, ResultListener resultListener) {
        this.context = context;
        this.resultListener = resultListener;
    }

    public final void dispatchResult(ParsedResponse response) throws JSONException {
        if (TextUtils.isEmpty(response.link)) {
            sendError(response.title, ErrorCode.MISSING_LINK);
        } else {
            Runnable runnable = new ToastActionRunnable(this, response);
            // Runs inline when already on the main looper and otherwise posts to a main-thread
            // Handler, so the runnable always executes on the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }

    public final void sendError(String title, int errorOffset) throws JSONException {
        if (!TextUtils.isEmpty(title)) {
            JSONObject error = new JSONObject();
            // Stores errorOffset minus one, so an offset of 3 becomes "error":2. Nothing at all is
            // sent when title is empty.
            error.put("error", errorOffset - 1);
            ParsedResponse parsedResponse = new ParsedResponse("callback");
            parsedResponse.extra = error.toString();
            parsedResponse.title = title;
            this.resultListener.onResult(parsedResponse);
        }
    }
}
