/*
 * Lists saved search keywords, each row with a delete button handled by
 * SearchHistoryClickListener. sourceType picks the in-app or floating-window row layout. The list
 * view and empty view are optional and set by the caller: getCount hides the empty view, and the
 * delete listener resizes the list view.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Package-private so SearchHistoryClickListener can read and remove entries. setKeywords
     * stores the given list itself, so later changes to it show in the adapter.
     */
    List<String> keywords = new ArrayList<String>();
    private Context context;
    private View emptyView;
    String sourceType = "";
    /**
     * Set through setListView. SearchHistoryClickListener uses it to resize the list in
     * floating-window mode and skips the resize when it is null.
     */
    ListView listView;

    public SearchHistoryAdapter(String from, Context ctx) {
        this.sourceType = from;
        this.context = ctx;
    }

    public void setKeywords(List<String> strs) {
        this.keywords = strs;
    }

    @Override
    public int getCount() {
        // Empty until the history is set (the list counts it on setAdapter). An empty list also
        // hides emptyView as a side effect of counting.
        int c = keywords.size();
        if (c == 0 && emptyView != null)
            emptyView.setVisibility(View.GONE);
        return c;
    }

    public void setListView (ListView lv) {
        this.listView = lv;
    }

    public void setEmptyView(View v) {
        this.emptyView = v;
    }

    // 获取当前Item的内容
    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if (convertView == null) {
            // Only FROM_APP and FROM_FLOAT_WINDOW select a layout.
            if(sourceType.equals("FROM_APP"))
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.vt_history_search_key_item, parent, false);
            }else if(sourceType.equals("FROM_FLOAT_WINDOW"))
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.fw_history_search_key_item, parent, false);
            }
            holder = new SearchHistoryViewHolder(this);
            // position and the delete listener are refreshed on every bind.
            holder.position = position;
            holder.keywordText = (TextView) convertView.findViewById(R.id.keyword);
            holder.deleteButton = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
            // The listener captures the position at bind time. A recycled row gets a new listener,
            // so a delete always targets the keyword the row now shows.
            holder.deleteButton.setOnClickListener(new SearchHistoryClickListener(this, position));
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
            holder.position = position;
            holder.deleteButton.setOnClickListener(new SearchHistoryClickListener(this, position));
        }
        String keyword = keywords.get(position);
        holder.keywordText.setText(keyword);
        return convertView;
    }
}
