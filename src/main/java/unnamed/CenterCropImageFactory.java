/*
 * Builds a full-size, center-cropped ImageView for a banner. It loads the given URL, or shows a
 * fixed placeholder drawable when the URL is null or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CenterCropImageFactory implements BannerImageCreator {
    @Override
    public ImageView createImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // TextUtils.isEmpty treats both null and "" as empty, so neither is passed to the image
        // loader.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(2131361985);
        } else {
            ImageLoadHelper.displayImageWithDefault(url, imageView, 2131361985);
        }
        return imageView;
    }
}
