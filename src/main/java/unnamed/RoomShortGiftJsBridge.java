/*
 * Exposes navigateTo to the gift ranking page's JavaScript. The URL is passed with the fragment's
 * activity to NavigatorModule's isAvailable, and that call's return value is discarded.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.rank.RoomShortGiftRankFragment;

public final class RoomShortGiftJsBridge {
    final RoomShortGiftRankFragment fragment;

    public RoomShortGiftJsBridge(final RoomShortGiftRankFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void navigateTo(final String url) {
        DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(this.fragment.getActivity(), url);
    }
}
