/*
 * Click handler shared by the five card views of the bottom layout. It finds the clicked view by
 * identity and pairs it with the card at the same position in the layout's poker list. It passes
 * that card's current flipped flag to selectPoker, then inverts the flag, so the next click on the
 * same card sees the opposite state. A click from any other view matches no branch and does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class PokerClickListener implements  View.OnClickListener {
    final BullFightBottomRelativeLayout layout;

    public PokerClickListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Example: tapping the third view uses index 2. The poker list must hold at least as many
        // cards as the tapped position, or get throws IndexOutOfBoundsException.
        if (v == BullFightBottomRelativeLayout.getPokerView1(layout)) {
            // selectPoker reads the flag before the next line toggles it. Swapping the two lines
            // would hand it the new state instead of the old one.
            layout.selectPoker(BullFightBottomRelativeLayout.isFlipped1(layout), BullFightBottomRelativeLayout.getPokers(layout).get(0), BullFightBottomRelativeLayout.getPokerView1(layout));
            BullFightBottomRelativeLayout.setFlipped1(layout, !BullFightBottomRelativeLayout.isFlipped1(layout));
        } else if (v == BullFightBottomRelativeLayout.getPokerView2(layout)) {
            layout.selectPoker(BullFightBottomRelativeLayout.isFlipped2(layout), BullFightBottomRelativeLayout.getPokers(layout).get(1), BullFightBottomRelativeLayout.getPokerView2(layout));
            BullFightBottomRelativeLayout.setFlipped2(layout, !BullFightBottomRelativeLayout.isFlipped2(layout));
        } else if (v == BullFightBottomRelativeLayout.getPokerView3(layout)) {
            layout.selectPoker(BullFightBottomRelativeLayout.isFlipped3(layout), BullFightBottomRelativeLayout.getPokers(layout).get(2), BullFightBottomRelativeLayout.getPokerView3(layout));
            BullFightBottomRelativeLayout.setFlipped3(layout, !BullFightBottomRelativeLayout.isFlipped3(layout));
        } else if (v == BullFightBottomRelativeLayout.getPokerView4(layout)) {
            layout.selectPoker(BullFightBottomRelativeLayout.isFlipped4(layout), BullFightBottomRelativeLayout.getPokers(layout).get(3), BullFightBottomRelativeLayout.getPokerView4(layout));
            BullFightBottomRelativeLayout.setFlipped4(layout, !BullFightBottomRelativeLayout.isFlipped4(layout));
        } else if (v == BullFightBottomRelativeLayout.getPokerView5(layout)) {
            layout.selectPoker(BullFightBottomRelativeLayout.isFlipped5(layout), BullFightBottomRelativeLayout.getPokers(layout).get(4), BullFightBottomRelativeLayout.getPokerView5(layout));
            BullFightBottomRelativeLayout.setFlipped5(layout, !BullFightBottomRelativeLayout.isFlipped5(layout));
        }
    }
}
