/*
 * Play button handler that starts a login through the user manager when the network is available,
 * and otherwise shows a toast from a string resource.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

public class PlayClickListener implements View.OnClickListener {
    final RadioWolfMainFragment fragment;

    public PlayClickListener(RadioWolfMainFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        //判断是否有网络
        if (NetworkConfig.getNetworkState(CocoApplication.detectCurrentProcess()) != NetworkState.UNAVAILABLE) {
            // Any network state other than UNAVAILABLE counts as connected.
            ServiceLocator2.get(UserManager.class).login();
        }
        else
        {
            ToastDialogUtil.showToastRes(2131034473);
        }
    }
}
