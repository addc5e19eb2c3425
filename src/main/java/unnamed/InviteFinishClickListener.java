/*
 * Finishes the InviteActivity it was built with when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.InviteActivity;

public class InviteFinishClickListener implements View.OnClickListener{

    final InviteActivity activity;

    public InviteFinishClickListener(final InviteActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
