/*
 * Shows a list of games grouped under section headers, each row with logo, name and a checked or
 * normal mark taken from a caller-supplied set. sections runs parallel to items, one label per
 * game at the same index, and a header appears on the first row of every run of equal labels. The
 * label "&" draws an icon header instead of text.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** 游戏选择器选中状态显示*/
public class SelectableListAdapter2 extends BaseAdapter {
    public static final String TAG = SelectableListAdapter2.class.getSimpleName();
    private static final String ALL_CH = "&";
    
    private List<GameInfo> items;
    private List<String> sections;
    /**
     * Set by reference from the caller and read on every bind, so it must be set before the first
     * row is drawn; membership uses GameInfo's equals and hashCode.
     */
    private Set<GameInfo> selectedItems;
    private Context context;
    /**
     * Written by isSectionStart and read right after it in getView, so those two steps must stay
     * in that order.
     */
    private String currentSection = "";



    public SelectableListAdapter2(Context context) {
        this.context = context;
        items = new ArrayList<>();
        sections = new ArrayList<>();
    }

    /**
     * Null and empty input both just clear the list.
     */
    public void setItems(List<GameInfo> items) {
        this.items.clear();
        if(items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Must hold at least as many labels as there are items, because each row reads
     * sections.get(position).
     */
    public void setSections(List<String> sections) {
        this.sections.clear();
        if(sections != null && sections.size() > 0) {
            this.sections.addAll(sections);
        }
        notifyDataSetChanged();
    }

    public void setSelectedItems(Set<GameInfo> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end instead of throwing.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableItemViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.game_select_list_item, null);
            holder = new SelectableItemViewHolder(this);
            holder.sectionLayout = convertView.findViewById(R.id.gameSelectSelectListSectionLayout);
            holder.sectionText = (TextView) convertView.findViewById(R.id.gameSelectSectionTextView);
            holder.sectionIcon = (ImageView) convertView.findViewById(R.id.gameSelectSectionIconImageView);
            holder.checkView = (ImageView) convertView.findViewById(R.id.gameSelectSelectImageView);
            holder.logoView = (ImageView) convertView.findViewById(R.id.gameSelectLogoImageView);
            holder.nameText = (TextView) convertView.findViewById(R.id.gameSelectNameTextView);
            convertView.setTag(holder);
        } else {
            holder = (SelectableItemViewHolder) convertView.getTag();
        }

        // handle section
        if (this.isSectionStart(position)) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            // The "&" label shows the icon and makes the text INVISIBLE, keeping its space; other
            // labels do the reverse.
            if(currentSection.equals(ALL_CH)) {
                holder.sectionIcon.setVisibility(View.VISIBLE);
                holder.sectionIcon.setBackgroundResource(R.drawable.ic_smallgames_gamer);
                holder.sectionText.setVisibility(View.INVISIBLE);
            }else {
                holder.sectionIcon.setVisibility(View.INVISIBLE);
                holder.sectionText.setVisibility(View.VISIBLE);
                holder.sectionText.setText(currentSection);
            }
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        GameInfo item = items.get(position);
        ImageLoadHelper.displayHeadImage(item.getmLogoURL(),
                holder.logoView, R.drawable.def_game_icon);

        // set selected state
        if (selectedItems.contains(item)) {
            holder.checkView.setBackgroundResource(R.drawable.game_select_checked);
        } else {
            holder.checkView.setBackgroundResource(R.drawable.game_select_normal);
        }

        holder.nameText.setText(item.getmName());

        return convertView;
    }

    /**
     * Compares this row's label with the previous row's, e.g. labels &, &, A, B, B give headers at
     * rows 0 (icon), 2 (A) and 3 (B); row 0 always starts a section.
     */
    private boolean isSectionStart(int position) {
        String preSection;
        boolean firstItemInSection;

        if (position == 0) {
            currentSection = sections.get(position);
            firstItemInSection = true;
        } else {
            preSection = sections.get(position - 1);
            currentSection = sections.get(position);
            firstItemInSection = !preSection.equals(currentSection);
        }

        return firstItemInSection;
    }
}
