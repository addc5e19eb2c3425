package unnamed;

import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Result of saving a group's category: on success the group takes the saved data and the screen
 * closes.
 */
public class GroupDataCallback extends ResultCallback3<GroupInfo> {
    final GroupCategoryActivity activity;

    public GroupDataCallback(GroupCategoryActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, GroupInfo group) {
        GroupCategoryActivity.setSaving(activity, false);
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            if (group != null) {
                GroupCategoryActivity.setGroup(activity, group);
            }
            activity.finish();
        } else {
            GroupCategoryActivity.showInfoDialog(activity, "提示", String.format("保存失败，原因%s", message));
        }
    }
}
