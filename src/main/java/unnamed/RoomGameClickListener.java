/*
 * On click, toasts a string resource when the network state is UNAVAILABLE. Any other state asks
 * UserManager to reconnect.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomGameClickListener implements View.OnClickListener {
    final RoomMainFragment fragment;

    public RoomGameClickListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkConfig.getNetworkState(CocoApplication.detectCurrentProcess()) == NetworkState.UNAVAILABLE) {
            ToastDialogUtil.showToastRes(2131034473);
        } else {
            ServiceLocator2.get(UserManager.class).reconnect();
        }
    }
}
