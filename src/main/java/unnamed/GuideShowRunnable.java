/*
 * Delayed task that shows a one-step guide over the fragment's top card. It uses the width and
 * height measured by GuideLayoutListener2 and passes dismissal handling to GuideCallback.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;
import com.valnetec.common.ui.widget.GuideView;

class GuideShowRunnable implements Runnable {
    final GuideLayoutListener2 owner;
    final int width;
    final int height;

    GuideShowRunnable(GuideLayoutListener2 owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // The fragment may have been hidden or removed during the delay; in that case no guide is
        // shown.
        if (this.owner.fragment.isVisible()) {
            new GuideView(this.owner.fragment.getActivity()).addStep(RoomMainFragment.getTopCard(this.owner.fragment), 2130839504, GuideDirection.TOP, 220, 20, this.width, this.height, new GuideCallback(this)).show(this.owner.fragment.getActivity());
        }
    }
}
