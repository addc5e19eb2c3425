package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfMenuPop;

/**
 * The host profile item of the wolf room menu: opens the room owner's profile.
 */
public class WolfMenuHostProfileListener implements View.OnClickListener {
    final WolfMenuPop menu;
    final int ownerUid;

    public WolfMenuHostProfileListener(WolfMenuPop menu, int ownerUid) {
        this.menu = menu;
        this.ownerUid = ownerUid;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(menu.getActivity(), ownerUid);
        menu.dismissAllowingStateLoss();
    }
}
