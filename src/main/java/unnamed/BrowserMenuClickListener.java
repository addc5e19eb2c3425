package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * The browser menu item opens the page in the phone's own browser.
 */
public class BrowserMenuClickListener implements View.OnClickListener {
    final MoreMenuFragment owner;

    public BrowserMenuClickListener(MoreMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        openInBrowser(owner.activity.getActivity(), owner.activity.getUrl());
    }

    /** Says so when the url is empty or no browser takes it. */
    public static void openInBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, "链接为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, "没有可用的浏览器");
        }
    }
}
