/*
 * Opens one of two exchange dialogs, chosen by the index in its IndexedValue. The dialog is shown
 * on the fragment manager of the activity held by the confirm presenter's delegate.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;
import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;

class AutoExchangeChoiceClickListener implements
View.OnClickListener {
	   final AutoExchangeConfirmPresenter autoExchangeConfirmPresenter;
	   final IndexedValue info;
	   AutoExchangeChoiceClickListener(AutoExchangeConfirmPresenter autoExchangeConfirmPresenter,IndexedValue info) {
		   this.autoExchangeConfirmPresenter = autoExchangeConfirmPresenter;
		   this.info=info;
	   }
@Override
public void onClick(View v) {
	// Index 1 opens the gold exchange dialog; any other index, such as 0 or 2, opens the game-coin
	// exchange dialog.
	if (info.index == 1) {
			new DianmondGoldChangeFragment()
            .show(autoExchangeConfirmPresenter.presenter.activity.getSupportFragmentManager(), "DianmondGoldChangeFragment");
		
	} else {
		
		new DiamondGameCoinChangeFragment()
                .show(autoExchangeConfirmPresenter.presenter.activity.getSupportFragmentManager(),
                        "diamondGameCoinChangeFragment");

	}
}
}
