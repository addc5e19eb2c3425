package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfMenuPop;
import com.valnetec.common.room.dialog.SpeakEffectDialog;

/**
 * The speech effect item of the wolf room menu: opens the speak effect dialog.
 */
public class WolfMenuSpeechClickListener implements View.OnClickListener {
    final WolfMenuPop menu;

    public WolfMenuSpeechClickListener(WolfMenuPop menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        new SpeakEffectDialog().show(menu.getActivity().getSupportFragmentManager(), "SpeakEffectDialog");
        menu.dismissAllowingStateLoss();
    }
}
