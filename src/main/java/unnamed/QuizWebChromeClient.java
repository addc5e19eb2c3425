package unnamed;

import android.webkit.WebChromeClient;

import com.valnetec.coco.welfare.QuizActivity;

/** The quiz page's chrome client (the page's alerts show as the WebView's own). */
public class QuizWebChromeClient extends WebChromeClient {
    final QuizActivity activity;

    public QuizWebChromeClient(QuizActivity activity) {
        this.activity = activity;
    }
}
