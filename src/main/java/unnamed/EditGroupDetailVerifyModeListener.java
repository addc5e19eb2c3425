/*
 * Dialog choice handler that maps the picked option to verify mode 1, 2 or 3. When the mode
 * differs from the group's current one, it stores it on the local group, then sends it as
 * "verify_mode" with the uid from preferences (-1 if none is stored).
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditGroupDetailFragment;

public class EditGroupDetailVerifyModeListener implements VerifyModeCallback {

    final EditGroupDetailFragment fragment;

    public EditGroupDetailVerifyModeListener(EditGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(int id) {
        // Any id other than the two listed options, including the first option, falls through to
        // mode 1.
        int verifyMode = 1;
        switch (id) {
            case R.id.tv_set_group_verify_mode_dialog_mode_two:
                verifyMode = 2;
                break;
            case R.id.tv_set_group_verify_mode_dialog_mode_three:
                verifyMode = 3;
                break;
        }

        // only changed modes are sent to the server
        if (fragment.getGroup().getVerify_mode() != verifyMode) {
            fragment.getGroup().setVerify_mode(verifyMode);
            int uid = PreferenceStore.getInstance(fragment.getActivity()).getInt("uid", -1);
            ServiceLocator2.get(GroupApi.class).fetchGroupByType(fragment.getGroup().getGroup_uid(),
                    uid, "verify_mode", verifyMode, fragment.groupLoader);
        }
    }
}
