package unnamed;

import android.view.View;

import com.valnetec.coco.welfare.QuizActivity;

/** The quiz page's signed-in address: loaded into the WebView; a failure shows the error view. */
public class QuizUrlCallback extends ResultCallback3<Object> {
    final QuizActivity activity;

    public QuizUrlCallback(QuizActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object url) {
        if (code == 0 && url instanceof String) {
            QuizActivity.getWebView(activity).loadUrl((String) url);
        } else {
            QuizActivity.getErrorView(activity).setVisibility(View.VISIBLE);
        }
    }
}
