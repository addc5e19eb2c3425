/*
 * Share-button handler for the current image. On the SDK platform it posts a share-image event to
 * EventManager. Otherwise it passes the host activity and the image URL to the
 * DifferenceActionModule handler. A missing item or an empty URL shows the data-error toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.photo.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

public class SlidableImageShareListener implements View.OnClickListener {
    final SlidableImageActivity activity;

    public SlidableImageShareListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SlidableImageItemView itemView = SlidableImageActivity.getCurrentItemView(activity);
        if (itemView != null) {
            String imageUrl = itemView.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                if (PlatformUtils.isSdkPlatform()) {
                    // On this path the URL is not passed; the event carries only a newly created
                    // IndexedValue.
                    EventManager.getInstance()
                            .post("com.valnetec.core.manager.event.TYPE_SHARE_IMAGE", new IndexedValue());
                } else {
                    DifferenceHandler.getHandler(DifferenceActionModule.class).shareImage(activity.getHostActivity(), imageUrl);
                }
                return;
            }
        }
        ToastDialogUtil.showToast("数据错误，分享失败");
    }
}
