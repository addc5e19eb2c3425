/*
 * Click handler that closes the group-creation success screen by finishing its activity; no result
 * is set here.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.CreateGroupSuccessActivity;

public class CreateGroupSuccessCloseListener implements View.OnClickListener {
    public CreateGroupSuccessCloseListener(CreateGroupSuccessActivity successActivity) {
        activity = successActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final CreateGroupSuccessActivity activity;
}
