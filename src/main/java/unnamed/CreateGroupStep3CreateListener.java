/*
 * Click handler that starts group creation from the third step. It shows a loading dialog, then
 * either requests a label for the logo value stored on the create activity, or creates the group
 * at once.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep3Fragment;

public class CreateGroupStep3CreateListener implements View.OnClickListener {

    final CreateGroupStep3Fragment fragment;

    public CreateGroupStep3CreateListener(CreateGroupStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("正在创建群", fragment.getActivity());
        String groupName = fragment.getCreateActivity().getLogo();
        // TextUtils.isEmpty treats null and an empty string alike, so both take the path that
        // creates the group directly.
        if (!TextUtils.isEmpty(groupName)) {
            // Nothing after this call continues the flow; what happens next is up to the
            // fragment's callback when the result arrives.
            ServiceLocator2.get(GroupApi.class).fetchGroupLabel(groupName, fragment.getCallback());
        } else {//不请求群头像
            fragment.getCreateActivity().createGroup();
        }
    }
}
