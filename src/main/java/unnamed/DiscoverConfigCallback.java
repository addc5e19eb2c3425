/*
 * Builds the discover list from the default items plus any items parsed from a JSON config array,
 * then pushes the result into the fragment's adapter. A non-zero result code leaves the list as it
 * is.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.DiscoverFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses the discover config and refreshes the discover list.
 */
public class DiscoverConfigCallback extends ResultCallback3 {

    final DiscoverFragment fragment;

    public DiscoverConfigCallback(DiscoverFragment fragment, Object delegate) {
        super(delegate);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object result) {
        refreshDiscoverList(resultCode, message, (String) result);
    }

    public void refreshDiscoverList(int resultCode, String message, String configJson) {
        if (resultCode == 0) {
            LogUtil.debug("DiscoverFragment", "刷新发现列表数据，configJson = " + configJson);
            ArrayList<NormalItem> items = DiscoverFragment.getDefaultItems(fragment.getActivity());
            // An empty or null config keeps only the default items.
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    ArrayList<NormalItem> configItems = DiscoverFragment.parseItems(new JSONArray(configJson));
                    // The divider is added only when the config yields at least one item, so no
                    // divider trails the defaults.
                    if (configItems.size() > 0) {
                        items.add(DiscoverFragment.newDividerItem(fragment.getActivity()));
                        items.addAll(configItems);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            DiscoverFragment.getAdapter(fragment).setItems(items);
            DiscoverFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
