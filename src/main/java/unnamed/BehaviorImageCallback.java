/*
 * Handles GIF load outcomes for boss behavior images: a loaded drawable is shown as is, while a
 * failed load sets the view to the transparent color so the old image does not stay on screen.
 */
package unnamed;

import com.valnetec.common.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class BehaviorImageCallback extends GifLoadAdapter {

    final BossBehaviorOperator owner;

    BehaviorImageCallback(BossBehaviorOperator behaviorOperator) {
        this.owner = behaviorOperator;
    }

    @Override
    public void onLoadSuccess(GifImageView imageView, GifDrawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(GifImageView imageView) {
        imageView.setImageResource(R.color.transparent);
    }

}
