/*
 * Opens ContactDetailActivity for the object uid of the request shown in NewMessageDetailActivity,
 * reading the request at click time rather than when the listener is created.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.NewMessageDetailActivity;

public class OpenContactClickListener implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public OpenContactClickListener(NewMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactDetailActivity.start(this.activity, NewMessageDetailActivity.getRequest(this.activity).getObj_uid());
    }
}
