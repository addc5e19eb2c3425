/*
 * Forwards a click to NewMessageDetailActivity.onAcceptFriend for its activity, the same call
 * DetailRefreshClickListener makes, and keeps no other state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class DetailRetryClickListener implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public DetailRetryClickListener(NewMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewMessageDetailActivity.onAcceptFriend(this.activity);
    }
}
