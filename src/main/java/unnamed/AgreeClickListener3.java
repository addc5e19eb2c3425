/*
 * Handles a tap on the agree action of a friend request: shows a loading dialog, then sends
 * agreeFriend for the requester's uid and lets AgreeRequestCallback finish the screen update.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class AgreeClickListener3 implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public AgreeClickListener3(NewMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showLoading("请稍候…");
        ServiceLocator2.get(ContactService.class).agreeFriend(NewMessageDetailActivity.getRequest(this.activity).getUserInfo().getUid(), 1, new AgreeRequestCallback(this, this.activity));
    }
}
