/*
 * Picks a server from the search results. Each result entry is a map with string values under
 * server_id and server_name. The id string is parsed to an int, so "12" becomes 12, and server_id
 * must hold a decimal integer string or parsing throws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

import java.util.Map;

/**
 * 搜索结果监听器
 *
 */
public class ZoneSearchResultClickListener implements AdapterView.OnItemClickListener {
    final SelectGameZServerFragment fragment;

    public ZoneSearchResultClickListener(SelectGameZServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 区域列表项目点击时触发
        SelectGameZServerFragment.setZoneId(fragment, Integer.valueOf((String) ((Map) SelectGameZServerFragment.getSearchResults(fragment).get(position))
                .get("server_id")).intValue());
        SelectGameZServerFragment.setSearchKeyword(fragment, (String) ((Map) SelectGameZServerFragment.getSearchResults(fragment).get(position))
                .get("server_name"));
        // As in ZoneItemClickListener, the id and keyword are stored first and the zone request is
        // sent last.
        SelectGameZServerFragment.triggerZoneRequest(fragment);
    }
}
