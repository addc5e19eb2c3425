/*
 * Row click listener that opens the detail screen for one post, using the adapter's context.
 * AnnouncementAdapter creates one each time it binds a row, so the post always matches that row's
 * current contents.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AnnouncementDetailActivity;

class AnnouncementClickListener implements View.OnClickListener {
    final AnnouncementAdapter adapter;
    final FamilyPostInfo announcement;

    AnnouncementClickListener(AnnouncementAdapter adapter, FamilyPostInfo announcement) {
        this.adapter = adapter;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View view) {
        AnnouncementDetailActivity.launch(adapter.context, announcement);
    }
}
