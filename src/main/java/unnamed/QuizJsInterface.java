package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.coco.welfare.QuizActivity;

/** What the quiz page calls ("QuizAndroidInterface"): close the screen when the quiz is over. */
public class QuizJsInterface {
    final QuizActivity activity;

    public QuizJsInterface(QuizActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
