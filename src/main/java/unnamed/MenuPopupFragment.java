/*
 * Builds the web page menu on top of the base popup fragment. Each of the three items reads the
 * activity's URL, or acts on the activity, when it is tapped rather than when the menu is built.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.WebViewActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

/**
 * The coco browser's menu: copy the page's link, reload the page, or open it in the phone's
 * browser.
 */
public class MenuPopupFragment extends CustomPopupFragment {
    final WebViewActivity activity;

    public MenuPopupFragment(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initMenu() {
        // The base class's setup runs first; the three items are then added in this order.
        super.initMenu();
        addMenuItem("复制链接", R.drawable.icon3_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = activity.getUrl();
                // An empty or null URL and a failed clipboard copy both end in the same failure
                // toast.
                if (!TextUtils.isEmpty(url) && ClipboardHelper.copyToClipboard(activity, url)) {
                    ToastUtil.show(activity, "已复制");
                } else {
                    ToastUtil.show(activity, "复制失败");
                }
            }
        });
        addMenuItem("刷新", R.drawable.icon3_loading, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.reload();
            }
        });
        addMenuItem("浏览器", R.drawable.icon3_browser, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time, as in the copy item.
                BrowserMenuClickListener.openInBrowser(activity, activity.getUrl());
            }
        });
    }
}
