/*
 * Exposes navigateTo to page JavaScript. It hands the target string and the fragment's activity to
 * the navigator module's isAvailable call.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

public final class NavigationJsBridge {
    final SignAndDialAwardFragment fragment;

    public NavigationJsBridge(SignAndDialAwardFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void navigateTo(String target) {
        DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(this.fragment.getActivity(), target);
    }
}
