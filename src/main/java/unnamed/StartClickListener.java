/*
 * Click handler for the start button shown on the last guide page; it ends the guide through the
 * same finishGuide call as skipping does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.GuideActivity;

class StartClickListener implements View.OnClickListener {
    final GuidePagerAdapter2 adapter;

    StartClickListener(GuidePagerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GuideActivity.finishGuide(adapter.guideActivity);
    }
}
