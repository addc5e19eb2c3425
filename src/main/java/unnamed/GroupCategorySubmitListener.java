package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Saves the chosen category: type 2 (game, with the selected game ids as the group's tags) or 3
 * (talk). With no category chosen it only says so; a save in progress ignores further taps.
 */
public class GroupCategorySubmitListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public GroupCategorySubmitListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int type = GroupCategoryActivity.getCategoryType(activity);
        if (type != 2 && type != 3) {
            GroupCategoryActivity.showInfoDialog(activity, "提示", "请选择群组分类");
            return;
        }
        if (GroupCategoryActivity.isSaving(activity)) {
            return;
        }
        GroupCategoryActivity.setSaving(activity, true);
        ToastDialogUtil.showLoading(activity);
        GroupInfo group = GroupCategoryActivity.getGroup(activity);
        ServiceLocator2.get(GroupApi.class).fetchGroupByFilter(group.getGroup_uid(), group.getGroup_name(),
                group.getLogo(), type, group.getSummary(),
                GroupCategoryActivity.toIntList(activity, type == 2 ? GroupCategoryActivity.getSelectedIds(activity) : null),
                group.getBar(), group.getVerify_mode(), group.getmIfIssueRecruit(), activity.groupCallback);
    }
}
