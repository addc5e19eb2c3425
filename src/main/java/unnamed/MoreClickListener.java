/*
 * Passes a click to NewMessageDetailActivity.onAgreeGroup for the activity given at construction;
 * it holds no other state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class MoreClickListener implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public MoreClickListener(NewMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewMessageDetailActivity.onAgreeGroup(this.activity);
    }
}
