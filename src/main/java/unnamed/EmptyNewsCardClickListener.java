package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

/**
 * A news card row whose message had no content: a click opens the card's link when it has one.
 */
class EmptyNewsCardClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ItemHolder holder;

    EmptyNewsCardClickListener(ChatMessageAdapter adapter, ItemHolder holder) {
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
