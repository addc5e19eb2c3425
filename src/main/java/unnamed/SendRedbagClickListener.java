/*
 * Click handler that opens the recharge page through NavigatorModule, passing the activity's
 * Context and the string "SendRedBag".
 */
package unnamed;

import android.view.View;

import com.valnetec.common.redbag.SendRedbagActivity;

public class SendRedbagClickListener implements View.OnClickListener {

    final SendRedbagActivity activity;

    public SendRedbagClickListener(SendRedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(
                activity.getContext(), "SendRedBag");
    }
}
