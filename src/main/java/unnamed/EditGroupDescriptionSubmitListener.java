/*
 * Submit handler for the group description. It shows a progress text, then sends the field's text,
 * or "" when there is none, as the group's "summary" value; the result goes to the fragment's
 * groupCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupDescriptionFragment;

public class EditGroupDescriptionSubmitListener implements View.OnClickListener {

    final EditGroupDescriptionFragment fragment;

    public EditGroupDescriptionSubmitListener(EditGroupDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSummaryText("提交修改中…");
        String value = fragment.getInput().getText() == null ? "" : fragment.getInput().getText()
                .toString();
        // The uid comes from stored preferences and is -1 when none is stored.
        int uid = PreferenceStore.getInstance(fragment.getActivity()).getInt("uid", -1);
        ServiceLocator2.get(GroupApi.class).fetchGroupByKey(fragment.getGroup().getGroup_uid(),
                uid, "summary", value, fragment.groupCallback);
    }
}
