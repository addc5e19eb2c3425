/*
 * Click listener that passes a tap to the search activity's onBackPressed, so this view behaves
 * like the system back key.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberSearchActivity;

public class SearchBackClickListener implements View.OnClickListener {
    final GroupMemberSearchActivity activity;

    public SearchBackClickListener(final GroupMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
