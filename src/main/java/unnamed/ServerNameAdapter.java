/*
 * Lists game servers by name, with a letter header above the first server of each initial. The
 * initial is derived from the name on each bind rather than stored. isFirstOfLetter leaves it in
 * currentLetter for getView to display right after the call. source picks one of two row layouts.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ServerNameAdapter extends BaseAdapter {

    private List<GameZoneServerInfo> items;
    private Context context;
    private String currentLetter = "";
    private String source = "";

    public ServerNameAdapter(String source, Context context) {
        this.context = context;
        this.source = source;
    }

    public void setItems(List<GameZoneServerInfo> items) {
        this.items = items;
    }


    @Override
    public int getCount() {
        // setItems must run before the list asks for a count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServerNameViewHolder viewHolder = null;

        if (convertView == null) {
            if (source.equals("FROM_APP")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            } else if (source.equals("FROM_FLOAT_WINDOW")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_area_floating, null);
            }

            viewHolder = new ServerNameViewHolder(this);
            viewHolder.letterHeaderView = (TextView) convertView.findViewById(R.id.tv_area_letter_header);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_area_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServerNameViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(items.get(position).getmServerName());

        // Must run before the header text is set, since it fills currentLetter.
        if (isFirstOfLetter(position)) {
            viewHolder.letterHeaderView.setVisibility(View.VISIBLE);
            viewHolder.letterHeaderView.setText(currentLetter);
        } else {
            viewHolder.letterHeaderView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Each key is built the same way: an empty server name is replaced by the missed_name string,
     * its first letter is taken, converted to pinyin initials and upper-cased. A row starts a
     * section when its key differs from the previous row's, so keys A, A, B mark rows 0 and 2, and
     * row 0 always starts one.
     */
    private boolean isFirstOfLetter(int position) {
        boolean isFirst = false;

        if (position == 0) {
            isFirst = true;

            this.currentLetter = PinyinUtils.toPinyinInitials(
                    StringUtils.firstLetterOrEmpty(
                            TextUtils.isEmpty(items.get(position).getmServerName()) ?
                                    context.getString(R.string.missed_name) : items.get(position).getmServerName())).toUpperCase();
        } else {
            String letter = PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(
                    TextUtils.isEmpty(items.get(position - 1).getmServerName()) ?
                            context.getString(R.string.missed_name) : items.get(position - 1).getmServerName())).toUpperCase();

            this.currentLetter = PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(
                    TextUtils.isEmpty(items.get(position).getmServerName()) ?
                            context.getString(R.string.missed_name) : items.get(position).getmServerName())).toUpperCase();
            // Only the current row's key is kept; the previous row's key is recomputed on every
            // call.
            isFirst = !letter.equals(currentLetter);
        }
        return isFirst;
    }

}
