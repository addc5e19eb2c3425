/*
 * Tapping a history row logs event "111", copies that row's keyword into the search box and runs a
 * search, which also moves the keyword back to the top of the history.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.core.CocoCoreApplication;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceTeamSearchController controller;

    HistoryItemClickListener(VoiceTeamSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "111");
        //点击历史数据中的条目，
        controller.setSearchText(controller.historyKeys.get(position));
        controller.performSearch();
    }
}
