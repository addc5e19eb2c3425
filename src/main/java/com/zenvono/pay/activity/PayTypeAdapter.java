/*
 * Draws one grid cell per pay channel from a list of PayTypeItem entries, inflating rows by layout
 * name through the activity. The background is picked only when a cell is first inflated: position
 * 0 gets the selected drawable and every other position the normal one.
 */
package com.zenvono.pay.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvono.pay.entity.PayTypeItem;
import com.zenvono.pay.utils.ResourceUtil;

import java.util.List;

/**
 * The pay channel grid; the first channel starts selected.
 */
class PayTypeAdapter extends BaseAdapter {

	final BaseActivity activity;
	final List items;

	PayTypeAdapter(BaseActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	PayTypeItem getPayType(int position) {
		return (PayTypeItem) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = activity.inflateLayout("anfan_item_pay_type");
			v.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					position == 0 ? "af_paytype_sel" : "af_paytype_normal_bg"));
		}
		// A null channel name hides the label with GONE, so an icon-only channel takes no text
		// space.
		PayTypeItem item = getPayType(position);
		((ImageView) activity.findViewByName(v, "iv_pay_type")).setImageDrawable(item.getIcon());
		TextView name = (TextView) activity.findViewByName(v, "tv_pay_type");
		name.setText(item.getName());
		name.setVisibility(item.getName() == null ? View.GONE : View.VISIBLE);
		return v;
	}
}
