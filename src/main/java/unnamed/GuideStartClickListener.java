/*
 * Start button handler bound by GuideItemAdapter on the last page only; it calls
 * GuideActivity.enterMain with the adapter's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.GuideActivity;

class GuideStartClickListener implements android.view.View.OnClickListener {
    GuideStartClickListener(GuideItemAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.enterMain(owner.guideActivity);
    }

    final GuideItemAdapter owner;
}
