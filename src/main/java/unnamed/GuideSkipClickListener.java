/*
 * Skip button handler bound by GuideItemAdapter on every page; it calls GuideActivity.enterMain
 * with the adapter's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.GuideActivity;

class GuideSkipClickListener implements android.view.View.OnClickListener {
    GuideSkipClickListener(GuideItemAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.enterMain(owner.guideActivity);
    }

    final GuideItemAdapter owner;
}
