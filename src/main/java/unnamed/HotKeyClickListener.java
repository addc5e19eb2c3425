/*
 * Tapping a hot-keyword tag logs event "110", fills the search box with the keyword at that
 * position and starts a search; returning true marks the tap as handled.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.flowlayout.FlowLayout;
import com.valnetec.core.CocoCoreApplication;

class HotKeyClickListener implements TagClickListener {
    final VoiceTeamSearchController controller;

    HotKeyClickListener(VoiceTeamSearchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "110");
        String key = controller.hotKeywords.get(position);
        controller.setSearchText(key);
        controller.performSearch();
        return true;
    }
}
