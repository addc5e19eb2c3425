/*
 * Fills the room settings' password text with the fetched password and makes it visible.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomManageFragment;

/**
 * The room's password arrived: the settings show it.
 */
public class PasswordCallback extends ResultCallback3<String> {
    final RoomManageFragment fragment;

    public PasswordCallback(RoomManageFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, String password) {
        // Nothing happens on an error code, and the views are touched only while the fragment is
        // still added.
        if (code == 0 && fragment.isAdded()) {
            RoomManageFragment.getPasswordText(fragment).setText(password);
            RoomManageFragment.getPasswordText(fragment).setVisibility(View.VISIBLE);
        }
    }
}
