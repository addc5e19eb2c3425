/*
 * Back button for the fans-group screen. It forwards to the hosting activity's onBackPressed, and
 * does nothing when getSetFansActivity returns null.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

public class FansGroupBackClickListener implements View.OnClickListener {
    final VRSetFansGroupFragment fragment;
    
    public FansGroupBackClickListener(VRSetFansGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (VRSetFansGroupFragment.getSetFansActivity(fragment) != null) {
            VRSetFansGroupFragment.getSetFansActivity(fragment).onBackPressed();
        }
    }
}
