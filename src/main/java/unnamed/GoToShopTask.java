/*
 * Runs on the UI thread when the page asks for the shop. It dismisses the fragment, then opens the
 * given URL in a web view activity.
 */
package unnamed;

import com.valnetec.common.activity.WebViewActivity;

class GoToShopTask implements Runnable {
    final SignAwardJsBridge parent;

    final String url;

    GoToShopTask(SignAwardJsBridge parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    public void run() {
        this.parent.fragment.dismiss();
        WebViewActivity.launch(this.parent.fragment.getActivity(), this.url, "HUODONG_WEBVIEW", null, 2);
    }
}
