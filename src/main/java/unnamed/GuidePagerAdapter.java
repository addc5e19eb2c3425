/*
 * Pager adapter that builds one center-cropped ImageView per page, using the item's type as the
 * image resource, adds it to the container and returns it as the page key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.coco.activity.GuideActivity;

public class GuidePagerAdapter extends ListPagerAdapter {
    public GuidePagerAdapter(GuideActivity guideActivity, Context context) {
        super(context);
        activity = guideActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(getItem(position).getType());
        container.addView(image);
        image.setOnClickListener(new GuidePageClickListener(this));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    final GuideActivity activity;
}
