/*
 * Confirm button of the blessing dialog. It holds the click listener that built the dialog, which
 * gives it a path to the main family fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;

class BlessConfirmListener implements View.OnClickListener
{
    final BlessClickListener parent;
    BlessConfirmListener(BlessClickListener b)
    {
        this.parent = b;
    }

    @Override
    public void onClick(View view)
    {
        // Confirming makes the prayer on the owning fragment.
        FamilyMainFragment.reloadBlessResult(parent.parent.fragment);
    }
}
