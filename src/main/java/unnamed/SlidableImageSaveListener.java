/*
 * Save-button handler that saves the current item's image URL through the activity. A missing item
 * or an empty URL leads to the save-failed toast instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.photo.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

public class SlidableImageSaveListener implements View.OnClickListener {
    final SlidableImageActivity activity;

    public SlidableImageSaveListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SlidableImageItemView itemView = SlidableImageActivity.getCurrentItemView(activity);
        if (itemView != null) {
            String imageUrl = itemView.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                SlidableImageActivity.saveImage(activity, imageUrl);
                // This return keeps the failure toast below for only the missing-item and
                // empty-URL cases.
                return;
            }
        }

        ToastDialogUtil.showToast("保存失败");
    }
}
