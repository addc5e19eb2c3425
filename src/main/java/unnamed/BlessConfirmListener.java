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
        // Confirming triggers the fragment's refreshRooms call on the owning fragment.
        FamilyMainFragment.refreshRooms(parent.parent.fragment);
    }
}
