/*
 * Handles clicks on the bottom bar of the game layout. Every click first calls
 * invokeSetBankerViewVisibility with 5, and then, if the clicked view is one of four buttons,
 * calls invokeBetBanker with that button's value.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class BullFightBottomClickListener implements View.OnClickListener {
    final BullFightBottomRelativeLayout layout;
    
    public BullFightBottomClickListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void onClick(View v) {
        BullFightBottomRelativeLayout.invokeSetBankerViewVisibility(layout, 5);
        // Buttons are matched by reference identity, tested in the order 1, 3, 5, 10. A view that
        // matches none of them gets only the visibility call above.
        if (v == BullFightBottomRelativeLayout.getMultiplyX1Button(layout)) {
            BullFightBottomRelativeLayout.invokeBetBanker(layout, 1);
        } else if (v == BullFightBottomRelativeLayout.getMultiplyX3Button(layout)) {
            BullFightBottomRelativeLayout.invokeBetBanker(layout, 3);
        } else if (v == BullFightBottomRelativeLayout.getMultiplyX5Button(layout)) {
            BullFightBottomRelativeLayout.invokeBetBanker(layout, 5);
        } else if (v == BullFightBottomRelativeLayout.getMultiplyX10Button(layout)) {
            BullFightBottomRelativeLayout.invokeBetBanker(layout, 10);
        }
    }
}
