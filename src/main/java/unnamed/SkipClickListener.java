/*
 * Click handler for the skip button on a guide page; it ends the guide through
 * GuideActivity.finishGuide on the adapter's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.GuideActivity;

class SkipClickListener implements View.OnClickListener {
    final GuidePagerAdapter2 adapter;

    SkipClickListener(GuidePagerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GuideActivity.finishGuide(adapter.guideActivity);
    }
}
