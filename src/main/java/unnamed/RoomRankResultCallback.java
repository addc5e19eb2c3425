/*
 * Shows the room ranking's tip text from a string result.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.rank.RoomRankFragment;

public class RoomRankResultCallback extends ResultCallback3 {
    final RoomRankFragment fragment;

    public RoomRankResultCallback(final RoomRankFragment fragment, final Object cookie) {
        super(cookie);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String msg, final Object object) {
        this.showNotice(code, msg, (String) object);
    }

    public void showNotice(final int code, final String msg, final String notice) {
        if (code == 0) {
            // On code 0 the notice is shown, and a null or empty notice clears the tip to ""; any
            // other code leaves the current tip as it was.
            if (!TextUtils.isEmpty(notice)) {
                RoomRankFragment.getTipText(this.fragment).setText(notice);
            } else {
                RoomRankFragment.getTipText(this.fragment).setText("");
            }
        }
    }
}
