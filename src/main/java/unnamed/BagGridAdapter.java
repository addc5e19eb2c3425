/*
 * Grid adapter for bag items that tracks one selected position, highlights its cell and builds a
 * coloured description for it. getView reuses cell views through a BagGridViewHolder kept as the
 * view tag, and draws each MenuItem3 as an icon, a label and a count line. The selection is only
 * stored here, so callers must call notifyDataSetChanged after setSelectedPosition for the
 * highlight to move, as BagGridItemClickListener and BagPageView do.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * 背包物品列表展示器
 * 
 * 
 */
public final class BagGridAdapter extends BaseListAdapter<MenuItem3> {
	/**
	 * Starts at the first cell; -1, or any value outside 0..getCount()-1, means no cell is
	 * highlighted and no description is built.
	 */
	private int selectedPosition = 0;

	public BagGridAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置选中的位置
	 * 
	 * @param position
	 *            选中位置，-1表示无选中项
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * 获得描述文案
	 * 
	 * @return 选中项的描述文案
	 */
	public CharSequence buildSelectedDescription() {
		// Out-of-range selections yield null, and that null clears the description text. This
		// covers -1 and an index left over after the item list shrank.
		if (selectedPosition >= 0 && selectedPosition < getCount()) {
			MenuItem3 item = getItem(selectedPosition);
			CharSequence label = item.getLabel();
			// An item with a null or empty label also yields null, so its subtitle is never shown
			// on its own.
			if (!TextUtils.isEmpty(label)) {
				SpannableStringBuilder description = new SpannableStringBuilder();
				SpanTextHelper.appendSpan(description, label,
						new ForegroundColorSpan(getResources().getColor(R.color.new_c1)),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// A separator character goes between the coloured label and the plain subtitle.
				description.append("\uff0c");
				description.append(item.getSubtitle());
				return description;
			}
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BagGridViewHolder holder;
		// A new cell is inflated and its child views are looked up once; a recycled cell reuses
		// the holder stored in its tag.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.grid_item_my_bag_layout, parent, false);
			holder = new BagGridViewHolder();
			holder.container = (ViewGroup) convertView.findViewById(R.id.grid_item_layout);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.gift_logo_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.gift_name);
            holder.numText = (TextView) convertView.findViewById(R.id.gift_num);
            convertView.setTag(holder);
		} else {
			holder = (BagGridViewHolder) convertView.getTag();
		}
		// 设置选中状态
		if (selectedPosition == position) {
			holder.container.setBackgroundResource(R.drawable.selector_my_bag_selected_bg);
		} else {
			holder.container.setBackgroundResource(R.color.transparent);
		}

		MenuItem3 item = getItem(position);
        ImageLoadHelper.displayHeadImage(item.getIconUrl(), holder.logoImage, R.color.new_c11);
        holder.nameText.setText(item.getLabel());
        // The count line is a prefix character followed by the item's getIconRes() value.
        holder.numText.setText("\u00d7"+ item.getIconRes());
		return convertView;
	}
}
