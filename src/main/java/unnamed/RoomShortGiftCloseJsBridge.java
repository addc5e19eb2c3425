/*
 * Object exposed to the gift ranking page's JavaScript; its close method, marked
 * @JavascriptInterface so scripts can call it, dismisses the fragment.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.rank.RoomShortGiftRankFragment;

public final class RoomShortGiftCloseJsBridge {
    final RoomShortGiftRankFragment fragment;

    public RoomShortGiftCloseJsBridge(RoomShortGiftRankFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void close()
    {
        this.fragment.dismiss();
    }
}
