/*
 * Shows an action dialog telling the user that a new group becomes their only fans group. The
 * listener given to the dialog, CreateFansGroupTipClickListener, starts the loading.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

public class CreateFansGroupClickListener implements View.OnClickListener {
    final VRSetFansGroupFragment fragment;
    
    public CreateFansGroupClickListener(VRSetFansGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        ToastDialogUtil.showActionDialog(VRSetFansGroupFragment.getSetFansActivity(fragment), "创建群组提示", 
            "新建的群组将默认设置为你的粉丝群，须知粉丝群只允许设置一个。", 
            new CreateFansGroupTipClickListener(this));
    }
}
