package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfGameDetailActivity;
import com.valnetec.common.game.wolf.WolfMenuPop;

/**
 * The rules item of the wolf room menu: opens the game rules screen.
 */
public class WolfMenuRuleListener implements View.OnClickListener {
    final WolfMenuPop menu;

    public WolfMenuRuleListener(WolfMenuPop menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        WolfGameDetailActivity.launch(menu.getActivity());
        menu.dismissAllowingStateLoss();
    }
}
