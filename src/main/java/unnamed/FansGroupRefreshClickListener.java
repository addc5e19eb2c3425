/*
 * Refresh button: shows the loading text and calls requestFansGroups, the same steps
 * FansGroupEventListener takes, but triggered by a click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

public class FansGroupRefreshClickListener implements View.OnClickListener {
    final VRSetFansGroupFragment fragment;
    
    public FansGroupRefreshClickListener(VRSetFansGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.showLoading("正在加载...");
        VRSetFansGroupFragment.requestFansGroups(fragment);
    }
}
