package unnamed;

import android.webkit.WebChromeClient;

import com.valnetec.coco.welfare.SignInActivity;

/** The coco sign-in page's chrome client (the page's alerts show as the WebView's own). */
public class SignWebChromeClient extends WebChromeClient {
    final SignInActivity activity;

    public SignWebChromeClient(SignInActivity activity) {
        this.activity = activity;
    }
}
