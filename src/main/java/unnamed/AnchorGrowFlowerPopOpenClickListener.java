/*
 * Click handler that passes the hosting activity and the pop's grow-data URL to the
 * NavigatorModule handler, then closes the pop.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.AnchorGrowFlowerPop;

/**
 * 点击跳转
 *
 */
public class AnchorGrowFlowerPopOpenClickListener implements View.OnClickListener {
    final AnchorGrowFlowerPop pop;

    public AnchorGrowFlowerPopOpenClickListener(AnchorGrowFlowerPop dialog) {
        this.pop = dialog;
    }

    @Override
    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(pop.getActivity(), AnchorGrowFlowerPop.getGrowData(pop).getUrl());
        // The pop is closed after the handler call, whatever that call returns.
        pop.dismiss();
    }
}
