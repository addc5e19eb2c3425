/*
 * Shows at most six selected contacts as avatar-and-number tiles while reporting the full
 * selection size to an OnCountChangedListener after every data change. Items, size() and the
 * inflater come from BaseListAdapter.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PreviewItemAdapter extends BaseListAdapter<ContactItem>{
    /**
     * Optional; while null, data changes report no count.
     */
    private OnCountChangedListener listener;

    public void setListener(OnCountChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs after the base refresh and receives size(), not the capped count: with 9
     * items the grid draws 6 and the listener gets 9.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        
        if(listener != null) {
            listener.onCountChanged(this.size());
        }
    }

    @Override
    public int getCount() {
        int rawCount = this.size();
        return rawCount <= 6 ? rawCount : 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreviewViewHolder holder;

        if(convertView == null) {
            holder = new PreviewViewHolder();
            convertView = getInflater().inflate(R.layout.gift_preview_selected_item, parent, false);
            holder.picture = (ImageView) convertView.findViewById(R.id.giftPreviewSelectedItemImageView);
            holder.numberText = (TextView) convertView.findViewById(R.id.giftPreviewSelectedItemNumTextView);
            convertView.setTag(holder);
        }else {
            holder = (PreviewViewHolder) convertView.getTag();
        }

        ContactItem item = getItem(position);
        ImageLoadHelper.displayHeadImage(item.getPicUrl(), holder.picture, R.drawable.user_default_head);
        holder.numberText.setText(String.valueOf(item.getNumber()));

        return convertView;
    }

    protected PreviewItemAdapter() {
        super(null);
    }
}
