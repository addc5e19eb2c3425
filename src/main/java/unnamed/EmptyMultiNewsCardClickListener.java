package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

/**
 * A multi news card whose message had no items: a click opens the clicked item's link when it has one.
 */
class EmptyMultiNewsCardClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ItemHolder holder;

    EmptyMultiNewsCardClickListener(ChatMessageAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String url = holder.urlFor(v);
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.launch(adapter.context, url);
        }
    }
}
