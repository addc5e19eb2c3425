/*
 * Keeps a web card's title, subtitle, image URL and type as given at construction. On click it
 * passes them, with the view's activity context, to WebViewActivity.launch.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.ui.chat.widget.ChatWebCardItemView;

public class WebCardClickListener implements View.OnClickListener {

    final ChatWebCardItemView view;
    final String title;
    final String subtitle;
    final String imageUrl;
    final int type;

    public WebCardClickListener(ChatWebCardItemView view, String title, String subtitle, String imageUrl, int type) {
        this.view = view;

        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.launch(view.getActivityContext(), this.title, this.subtitle, this.imageUrl, this.type);
    }
}
