/*
 * Feeds ShareFragment's list of ShareEntry items to a grid, one cell per entry showing its icon
 * and label. Count, items and ids all read the fragment's list on each call, so a changed list
 * shows once the adapter is told its data changed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.share.ShareFragment;

public class ShareGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    final ShareFragment fragment;

	public ShareGridAdapter(final ShareFragment fragment) {
		super();
		this.fragment = fragment;
		// The inflater comes from the fragment's activity at construction, so the fragment must
		// already be attached.
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public int getCount() {
		return ShareFragment.getItems(fragment).size();
	}

	public ShareEntry getEntry(int position) {
		return ShareFragment.getItems(fragment).get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entry's own id, not its position.
		return getEntry(position).id;
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareGridViewHolder holder;
		// A recycled cell reuses the holder stored in its tag, so findViewById runs only when a
		// cell is first inflated.
		if(convertView == null) {
			holder = new ShareGridViewHolder();
			convertView = inflater.inflate(R.layout.share_grid_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.share_grid_item_icon);
			holder.label = (TextView) convertView.findViewById(R.id.share_grid_item_label);
			convertView.setTag(holder);
		} else {
			holder = (ShareGridViewHolder) convertView.getTag();
		}
		ShareEntry item = getEntry(position);
		holder.icon.setImageResource(item.iconRes);
		holder.label.setText(fragment.getResources().getString(item.labelRes));
		return convertView;
	}
}
