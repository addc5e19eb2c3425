/*
 * Applies a new room password to the management screen after a reply with code 0. The state is the
 * password string, which is stored on the fragment's room info. An empty password hides the
 * password label, and a non-empty one sets and shows it. Nonzero codes and null state change
 * nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.room.dialog.RoomManageFragment;

public class RoomPasswordCallback extends ResultCallback3 {
    final RoomManageFragment fragment;

    public RoomPasswordCallback(RoomManageFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        if (code == 0) {
            if (state != null) {
                // state must be a String here, or the cast throws.
                String pwd = (String) state;
                RoomManageFragment.getRoomInfo(fragment).setPwd(pwd);
                if (TextUtils.isEmpty(pwd)) {
                    RoomManageFragment.getRoomPwdView(fragment).setVisibility(View.GONE);
                } else {
                    RoomManageFragment.getRoomPwdView(fragment).setText(pwd);
                    RoomManageFragment.getRoomPwdView(fragment).setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
