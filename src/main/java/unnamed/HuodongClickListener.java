package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.room.widget.HuodongLayout;

/**
 * Opens an activity entry's page in the in-app web screen.
 */
public class HuodongClickListener implements View.OnClickListener {
    final HuodongLayout layout;
    final String url;

    public HuodongClickListener(HuodongLayout layout, String url) {
        this.layout = layout;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.launch(layout.getContext(), url);
        }
    }
}
