/*
 * Click handler set on every image page of GuidePagerAdapter; a tap on any page calls
 * GuideActivity.enterMain.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.GuideActivity;

class GuidePageClickListener implements android.view.View.OnClickListener {
    GuidePageClickListener(GuidePagerAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.enterMain(owner.activity);
    }

    final GuidePagerAdapter owner;
}
