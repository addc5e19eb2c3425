/*
 * Receives the family-event list request result and shows it in the events activity. It stops the
 * pull-to-refresh indicator, then either fills the adapter or shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.family.activity.FamilyEventsActivity;

import java.util.List;

public class EventsCallback extends ResultCallback3 {
    final FamilyEventsActivity activity;

    public EventsCallback(FamilyEventsActivity activity, Object callbackData) {
        super(callbackData);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        showEvents(code, message, (List<FamilyEvent>) result);
    }

    public void showEvents(int code, String message, List<FamilyEvent> result) {
        // Refresh state 5 is set before the code is checked, so the indicator stops on success and
        // on failure alike.
        FamilyEventsActivity.getListView(activity).setRefreshState(5);
        if (code == 0) {
            // A null or empty list leaves the adapter's old data in place and only shows a "no
            // family events yet" toast.
            if (result != null && result.size() > 0) {
                FamilyEventsActivity.getAdapter(activity).setData(result);
                FamilyEventsActivity.getAdapter(activity).notifyDataSetChanged();
            } else
                UiUtils.showToast("还没有家族事件哦");
        } else if(!TextUtils.isEmpty(message)){
            UiUtils.showToast(message);
        }
    }
}
