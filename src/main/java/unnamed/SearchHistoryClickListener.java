/*
 * Deletes one keyword from the search history. It rebuilds the current user's history from a JSON
 * array in PreferenceStore, drops the matching entry and writes the array back. It then removes
 * the keyword from the adapter and posts an update event. In floating-window mode it also sizes
 * the list view to fit up to five rows.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.app.CocoApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchHistoryClickListener implements View.OnClickListener {
    final int position;
    final SearchHistoryAdapter owner;

    SearchHistoryClickListener(SearchHistoryAdapter adapter, int position_hist) {
        owner = adapter;
        position = position_hist;
    }
    @Override
    public void onClick(View v) {
        // The probe carries only key and source VT. List.remove drops the first stored entry that
        // HistSearchKey.equals treats as equal to it, and changes nothing if none matches.
        HistSearchKey key = new HistSearchKey();
        key.setKey(owner.keywords.get(position));
        key.setSource("VT");
        // History is stored under a key built from the current user's uid. A missing or empty
        // value starts from an empty array.
        String strJson = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(PreferenceStore.buildUserKey(ServiceLocator2.get(UserManager.class).getCurrentUid()), "");
        List<HistSearchKey> histSearchKeys = new ArrayList<HistSearchKey>();
        try {
            JSONArray jsonArray;
            if (!TextUtils.isEmpty(strJson)) {
                jsonArray = new JSONArray(strJson);
            } else {
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                HistSearchKey origin_key = new HistSearchKey();
                origin_key.setKey(JsonUtils.getString(jsonArray.getJSONObject(i), "key"));
                origin_key.setSource(JsonUtils.getString(jsonArray.getJSONObject(i), "source"));
                origin_key.setTime(JsonUtils.getString(jsonArray.getJSONObject(i), "time"));
                histSearchKeys.add(origin_key);
            }
            histSearchKeys.remove(key);
            JSONArray updatedArray = new JSONArray();
            for (int i = 0; i < histSearchKeys.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("key", histSearchKeys.get(i).getKey());
                obj.put("source", histSearchKeys.get(i).getSource());
                obj.put("time", histSearchKeys.get(i).getTime());
                updatedArray.put(obj);
            }
            PreferenceStore.getInstance(CocoApplication.getInstance()).putString(PreferenceStore.buildUserKey(ServiceLocator2.get(UserManager.class).getCurrentUid()), updatedArray.toString());
            if(owner.sourceType.equals("FROM_FLOAT_WINDOW"))//满足条件时动态改变ListView高度
            {
                if (owner.listView != null) {
                    int totalHeight = 0;
                    int showCount = 0;
                    // The first five or fewer rows are inflated and measured unconstrained, while
                    // a divider is added for every item. For example, 3 rows of 40 px with a 1 px
                    // divider give 122.
                    showCount = Math.min(owner.getCount(), 5);
                    for (int i = 0; i < showCount; i++) {
                        View view = owner.getView(i, null, owner.listView);
                        view.measure(0, 0);
                        totalHeight += view.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = owner.listView.getLayoutParams();
                    params.height = totalHeight + (owner.listView.getDividerHeight() * (owner.getCount() - 1));
                    owner.listView.setLayoutParams(params);
                }
            }
            // Any exception in the block is logged and skips the remaining steps. A JSON parse
            // error therefore leaves both the stored history and the adapter's list unchanged.
            owner.keywords.remove(position);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_SEARCH_HIST_KEY_UPDATE", new IndexedValue(0, null));
        } catch (Exception e) {
            Logger2.d("VTHistSearchkeyAdapter", "房间历史搜索json出错,原因:" + e.getMessage());
        }
    }
}
