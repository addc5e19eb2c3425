/*
 * Shows KeyValue items whose key is a drawable resource id for the icon and whose value is the
 * title text. Each bind hides the badge and hooks a ProgressCompleteListener to the row's progress
 * view, so that view disappears when its progress finishes. getItem and getInflater come from
 * BaseListAdapter.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.room.widget.LollyProgressView;

public class ProgressItemAdapter extends BaseListAdapter<KeyValue<Integer, String>> {

    public ProgressItemAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The icon resource id doubles as the row id, so two items with the same icon share an id.
        return getItem(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgressViewHolder holder;
        if (convertView == null) {
            holder = new ProgressViewHolder(this);
            // The row is inflated with a null parent.
            convertView = getInflater().inflate(R.layout.item_register_pwd_option, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.option_icon);
            holder.title = (TextView) convertView.findViewById(R.id.option_title);
            holder.badge = (ImageView) convertView.findViewById(R.id.option_progress_badge);
            holder.progress = (LollyProgressView) convertView.findViewById(R.id.option_progress);
            convertView.setTag(holder);
        } else {
            holder = (ProgressViewHolder) convertView.getTag();
        }
        KeyValue<Integer, String> keyValue = getItem(position);
        // The key is passed straight through as a drawable resource id.
        holder.icon.setImageResource(keyValue.getKey());
        holder.title.setText(keyValue.getValue());
        holder.badge.setVisibility(View.GONE);
        // A new listener is set on every bind, tied to this row's holder.
        holder.progress.setProgressListener(new ProgressCompleteListener(this, holder));
        return convertView;
    }
}
