/*
 * Dialog button handler that reaches the fragment through its owning CreateFansGroupClickListener
 * and calls startLoadingFansGroups on it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

class CreateFansGroupTipClickListener implements View.OnClickListener {
    final CreateFansGroupClickListener owner;
    
    CreateFansGroupTipClickListener(CreateFansGroupClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        VRSetFansGroupFragment.startLoadingFansGroups(owner.fragment);
    }
}
