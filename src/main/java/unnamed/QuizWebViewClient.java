package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.coco.welfare.QuizActivity;

/** The quiz page's links open in the same WebView; a page that fails to load shows the error view. */
public class QuizWebViewClient extends WebViewClient {
    final QuizActivity activity;

    public QuizWebViewClient(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        QuizActivity.getErrorView(activity).setVisibility(View.VISIBLE);
    }
}
