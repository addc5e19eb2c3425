package unnamed;

import android.view.View;

import com.valnetec.coco.ui.CoCoToggleSwitch;
import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * A tap anywhere on a toggle row of the popup flips the row's switch and tells its listener.
 */
public class ToggleItemClickListener implements View.OnClickListener {
    final CustomPopupFragment fragment;
    final CoCoToggleSwitch toggleSwitch;

    public ToggleItemClickListener(CustomPopupFragment fragment, CoCoToggleSwitch toggleSwitch) {
        this.fragment = fragment;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public void onClick(View v) {
        toggleSwitch.setOpen(!toggleSwitch.isOpen(), true);
    }
}
