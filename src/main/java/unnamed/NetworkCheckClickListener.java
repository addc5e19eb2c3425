/*
 * Click handler that either shows the disconnect hint when the network is unavailable, or asks the
 * UserManager service to reconnect.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.activity.SdkMainActivity;
import com.valnetec.core.CocoCoreApplication;

public class NetworkCheckClickListener implements View.OnClickListener {

    final SdkMainActivity activity;

    public NetworkCheckClickListener(final SdkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A reconnect is attempted for every state except UNAVAILABLE, including states that may
        // still be unstable.
        if (NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext()) == NetworkState.UNAVAILABLE) {
            ToastDialogUtil.showToastRes(R.string.disconnect_hint);
        } else {
            ServiceLocator2.get(UserManager.class).reconnect();
        }
    }

}
