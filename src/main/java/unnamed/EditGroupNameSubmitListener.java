/*
 * Submit handler for the group name. An empty field only shows a prompt toast. Otherwise it shows
 * a progress text and sends the text as the group's "g_name" value, with the result going to the
 * fragment's groupLoader.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupNameFragment;

public class EditGroupNameSubmitListener implements View.OnClickListener {

    final EditGroupNameFragment fragment;

    public EditGroupNameSubmitListener(EditGroupNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (!TextUtils.isEmpty(fragment.getNameInput().getText())) {
            fragment.updateName("提交修改中…");
            String value = fragment.getNameInput().getText() == null ? ""
                    : fragment.getNameInput().getText().toString();
            // The uid comes from stored preferences and is -1 when none is stored.
            int uid = PreferenceStore.getInstance(fragment.getActivity()).getInt("uid", -1);
            ServiceLocator2.get(GroupApi.class).fetchGroupByKey(fragment.getGroup().getGroup_uid(),
                    uid, "g_name", value, fragment.groupLoader);
        } else {
            ToastDialogUtil.showToast("请输入群名称");
        }

    }
}
