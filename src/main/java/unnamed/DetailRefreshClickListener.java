/*
 * Forwards a click to NewMessageDetailActivity.onAcceptFriend for the activity it was built with,
 * the same call DetailRetryClickListener makes.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class DetailRefreshClickListener implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public DetailRefreshClickListener(NewMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewMessageDetailActivity.onAcceptFriend(this.activity);
    }
}
