/*
 * Click handler that calls the activity's static callJsShow helper with that activity on every
 * click; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.ProxyManagementActivity;

public class ProxyManageClickListener implements View.OnClickListener {
    final ProxyManagementActivity activity;

    public ProxyManageClickListener(ProxyManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProxyManagementActivity.callJsShow(activity);
    }
}
