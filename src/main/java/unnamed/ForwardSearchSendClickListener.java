/*
 * Sends the pending forward chosen in ForwardSearchActivity through TaskApi, choosing one of six
 * TaskApi methods from two values the activity holds. Pending index 1 means the target is a
 * ContactInfo addressed by uid; any other index means a GroupInfo addressed by group uid. The
 * activity's type then picks the call, and every branch passes the activity's data and result
 * callback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.ForwardSearchActivity;

public class ForwardSearchSendClickListener implements View.OnClickListener {
    final ForwardSearchActivity activity;

    public ForwardSearchSendClickListener(final ForwardSearchActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        // The pending index must agree with the pending target's class, which
        // ForwardSearchChildClickListener sets together, or the cast below throws
        // ClassCastException.
        if (ForwardSearchActivity.getPendingIndex(activity) == 1) {
            // Type 1 sends only the data, type 2 adds the description, and any other type passes
            // the type value itself as an extra argument.
            if (ForwardSearchActivity.getType(activity) == 1) {
                ServiceLocator2.getService(TaskApi.class).fetchTaskByName(((ContactInfo) ForwardSearchActivity.getPendingTarget(activity)).getUid(), ForwardSearchActivity.getData(activity), ForwardSearchActivity.getResultCallback(activity));
            } else if (ForwardSearchActivity.getType(activity) == 2) {
                ServiceLocator2.getService(TaskApi.class).fetchTaskByKey(((ContactInfo) ForwardSearchActivity.getPendingTarget(activity)).getUid(), ForwardSearchActivity.getData(activity), ForwardSearchActivity.getDescription(activity) ,ForwardSearchActivity.getResultCallback(activity));
            } else {
                    ServiceLocator2.getService(TaskApi.class).fetchTaskPriority(((ContactInfo) ForwardSearchActivity.getPendingTarget(activity)).getUid(), ForwardSearchActivity.getData(activity), ForwardSearchActivity.getType(activity), ForwardSearchActivity.getResultCallback(activity));
            }
        }else{
            // The group branch mirrors the contact branch, with the same three-way split on type.
            if (ForwardSearchActivity.getType(activity) == 1) {
                ServiceLocator2.getService(TaskApi.class).fetchTaskByTitle(((GroupInfo) ForwardSearchActivity.getPendingTarget(activity)).getGroup_uid(), ForwardSearchActivity.getData(activity), ForwardSearchActivity.getResultCallback(activity));
            } else if (ForwardSearchActivity.getType(activity) == 2) {
                    ServiceLocator2.getService(TaskApi.class).fetchTaskByOwner(((GroupInfo) ForwardSearchActivity.getPendingTarget(activity)).getGroup_uid(), ForwardSearchActivity.getData(activity), ForwardSearchActivity.getDescription(activity) ,ForwardSearchActivity.getResultCallback(activity));
            }else{
                ServiceLocator2.getService(TaskApi.class).fetchTaskByPriority(((GroupInfo) ForwardSearchActivity.getPendingTarget(activity)).getGroup_uid(), ForwardSearchActivity.getData(activity), ForwardSearchActivity.getType(activity), ForwardSearchActivity.getResultCallback(activity));
            }
        }

    }
}
