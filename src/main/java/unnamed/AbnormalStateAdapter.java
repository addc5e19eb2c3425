/*
 * Binds each BufferUser in the list to a row of item_abnormal_state that shows its name and hint
 * word. Recycled rows are reused through a ViewHolder6 kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;

public class AbnormalStateAdapter extends BaseListAdapter<BufferUser> {

    public AbnormalStateAdapter(Context activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder6 holder = null;
        // A fresh row is inflated and its two TextViews are looked up once. A recycled row skips
        // this and reads the same holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder6(this);
            convertView = View.inflate(getContext(), R.layout.item_abnormal_state, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.descView = (TextView) convertView.findViewById(R.id.des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder6) convertView.getTag();
        }
        BufferUser item = getItem(position);
        holder.nameView.setText(item.getName());
        holder.descView.setText(item.getHintWord());
        return convertView;
    }

}
