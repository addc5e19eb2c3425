/*
 * Callback that shows the sign-in award dialog when a successful reply has sign_today equal to 0,
 * passing the reply's "html" string to the dialog. A failed call, a null map or any other
 * sign_today value shows nothing.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;
import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

import java.util.Map;

public class SignDialogCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public SignDialogCallback(RoomMainFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        showSignDialog(code, msg, (Map)data);
    }

    public void showSignDialog(int i, String s, Map result) {

        if ((i == 0) && (result != null)) {
            int signToday;
            signToday = MessageUtil.getInt(result, "sign_today" );
            if (signToday == 0) {
                // The child fragment manager ties the dialog to the room fragment's lifecycle
                // rather than the activity's.
                SignAndDialAwardFragment.newInstanceWithHtml("url_sign", MessageUtil.getString(result, "html")).show(fragment.getChildFragmentManager(), SignAndDialAwardFragment.TAG);
            }
        }
    }
}
