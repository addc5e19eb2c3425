/*
 * Supplies grid cells for a list of CharacterInfo entries, drawing each entry's drawable id into
 * an ImageView that is kept in an IconViewHolder and recycled between cells.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnetec.common.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
	/**
	 * Fixed at construction from items.size(), so later changes to the list do not change
	 * getCount.
	 */
	private int count = 0;
	private LayoutInflater inflater;

	private List<CharacterInfo> items;

	public EmojiAdapter(Context context, List<CharacterInfo> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
        count = items.size();
	}

	@Override
	public int getCount() {
		return count;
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

        IconViewHolder holder;
        CharacterInfo info = items.get(position);
        // A new cell is inflated only when there is no view to reuse, and its holder is stored as
        // the tag so that reuse skips findViewById.
        if (convertView == null)
        {
            holder = new IconViewHolder();
            convertView = inflater.inflate(R.layout.item_face, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_face);
			convertView.setTag(holder);
        }
        else
            holder = (IconViewHolder) convertView.getTag();

    	// The delete entry is drawn from its resource id without checking its character.
    	if(info.getId() == R.drawable.icon_face_del_icon_bg)
		{
			holder.icon.setImageResource(info
					.getId());
		}
		else
		{
			// An entry with a null or empty character is shown as a blank cell.
			if(TextUtils.isEmpty(info.getCharacter()))
			{
				holder.icon.setImageDrawable(null);
			}
			else
			{
				// Tags the image view with its entry, so code that reads the view's tag can find
				// the CharacterInfo behind a cell.
				holder.icon.setTag(info);
				holder.icon.setImageResource(info
						.getId());
			}
		}
		return convertView;
	}

}
