package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfMenuPop;
import com.valnetec.common.room.dialog.ModifySpeakerVolume;

/**
 * The volume item of the wolf room menu: opens the speaker volume dialog.
 */
public class WolfMenuVolumeClickListener implements View.OnClickListener {
    final WolfMenuPop menu;

    public WolfMenuVolumeClickListener(WolfMenuPop menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        new ModifySpeakerVolume().show(menu.getActivity().getSupportFragmentManager(), "ModifySpeakerVolume");
        menu.dismissAllowingStateLoss();
    }
}
