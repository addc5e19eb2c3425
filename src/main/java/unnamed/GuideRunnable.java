/*
 * Delayed task that shows the two-step guide over the main family fragment; each step is sized by
 * the label dimensions its parent layout listener measured.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.common.ui.widget.GuideView;

class GuideRunnable implements Runnable
{
    final GuideLayoutListener parent;
    final int leftWidth;
    final int leftHeight;
    final int rightWidth;
    final int rightHeight;
    GuideRunnable(GuideLayoutListener parent, int leftWidth, int leftHeight, int rightWidth, int rightHeight)
    {
        this.parent = parent;
        this.leftWidth = leftWidth;
        this.leftHeight = leftHeight;
        this.rightWidth = rightWidth;
        this.rightHeight = rightHeight;
    }

    @Override
    public void run()
    {
        // The guide is skipped if the fragment is no longer visible when the delay ends, so it is
        // not shown over another screen.
        if (parent.fragment.isVisible())
        {
            // Only the second step carries a listener, which opens the family group chat when the
            // guide is dismissed.
            new GuideView(parent.fragment.getActivity()).addStep(FamilyMainFragment.getHeaderLayout(parent.fragment), 2130839508, GuideDirection.LEFT, 0, 120, leftWidth, leftHeight, null).addStep(FamilyMainFragment.getProgressContainer(parent.fragment), 2130839509, GuideDirection.TOP, 180, 0, rightWidth, rightHeight, new GuideActionListener(this)).show(parent.fragment.getActivity());
        }
    }
}
