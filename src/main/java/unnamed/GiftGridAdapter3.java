/*
 * Fixed-size image grid that shows gifts first, then one add button, then blank slots up to the
 * count given at construction. getCount returns that fixed count, while size() is the number of
 * real items. For example, with a count of 8 and 3 gifts, positions 0-2 show gifts, position 3 the
 * add button and positions 4-7 blank cells. Every cell is tagged with its position and item, and
 * all cells share one GiftItemClickListener2.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;

/**
 * 礼物表格展示器
 * 
 */
public class GiftGridAdapter3 extends BaseListAdapter {
	private final int count;
	/**
	 * Assigned from outside; while null, cell clicks are ignored.
	 */
	OnItemClickListener<AnnouncementItem> itemClickListener;
	private View.OnClickListener onClickListener = new GiftItemClickListener2(this);

	@Override
	public Object getItem(int position) {
		return getGiftItem(position);
	}

	public GiftGridAdapter3(Context context, int count) {
		super(context);
		this.count = count;
	}

	/**
	 * True only for the slot right after the last gift, the same test getView uses to draw the add
	 * button.
	 */
	public final boolean isAddItem(int position) {
		return size() == position;
	}

	/**
	 * If the fixed count is not larger than the number of gifts, the add slot and blank slots are
	 * never reached.
	 */
	@Override
	public int getCount() {
		return count;
	}

	public AnnouncementItem getGiftItem(int position) {
		return (AnnouncementItem) super.getItemAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = getInflater().inflate(R.layout.list_item_image, parent,
					false);
		}

		ImageView imageView = (ImageView) view;
		int addPosition = size();
		// Fetched for every position, including the add and blank slots, and stored in the cell's
		// tag below.
		AnnouncementItem item = getGiftItem(position);
		if (position < addPosition) {
			// 礼物
			imageView.setBackgroundResource(R.color.transparent);
			// An empty URL is passed when the item is null.
			ImageLoadHelper.displayMediumImage(
					item == null ? "" : item.getUrl(),
					imageView, R.color.new_c12);
		} else if (position == addPosition) {
			// 添加按钮
			imageView.setBackgroundResource(R.color.new_c10);
			imageView.setImageResource(R.drawable.icon3_add_01);
		} else {
			// 空位
			imageView.setBackgroundResource(R.color.new_c12);
			imageView.setImageResource(R.color.transparent);
		}

		// These tags carry the position and item to GiftItemClickListener2, which reads them back
		// on click.
		view.setTag(R.id.tag_adapter_position, position);
		view.setTag(R.id.tag_adapter_value, item);
		view.setOnClickListener(onClickListener);
		return view;
	}

}
