/*
 * First step of deleting an announcement. A click only shows a confirmation dialog; the removal
 * itself starts in that dialog's DeleteConfirmListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AnnouncementDetailActivity;

public class DeleteClickListener implements View.OnClickListener {

    final AnnouncementDetailActivity activity;

    public DeleteClickListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showActionDialog(activity, "提示", "确定要删除该公告吗？", new DeleteConfirmListener(this));
    }
}
