/*
 * Click handler for the vow pool popup's bottom area that opens the rule link in WebViewActivity
 * using the given context. Clicks are ignored when the link is null or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

class VowPoolRuleClickListener implements View.OnClickListener {
    final VowPoolPopupWindow popup;
    final String url;
    final Context context;

    VowPoolRuleClickListener(VowPoolPopupWindow mPopup, String mUrl, Context context) {
        popup = mPopup;
        url = mUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.launch(context, url, 0);
        }
    }
}
