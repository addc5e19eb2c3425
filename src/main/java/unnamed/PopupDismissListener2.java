/*
 * Dismiss listener for the followed-game popup; it calls dismiss again only if the popup still
 * reports showing, otherwise it does nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final MyFollowedGameFragment fragment;

    public PopupDismissListener2(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (fragment.getPopupWindow().isShowing()) {
            fragment.getPopupWindow().dismiss();
        }
    }
}
