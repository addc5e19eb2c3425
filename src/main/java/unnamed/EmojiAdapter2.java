/*
 * Shows one image cell per CharacterInfo, using the drawable id the entry holds. The count is
 * taken once in the constructor, so later changes to the faces list do not change getCount.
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

public class EmojiAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private int count = 0;
    private List<CharacterInfo> faces ;

    public EmojiAdapter2(Context context, List<CharacterInfo> faces){
        inflater = LayoutInflater.from(context);
        this.faces = faces;
        count = faces.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CharacterInfo fi = faces.get(position);
        FaceViewHolder holder = null;
        // New cells inflate item_face and cache the ImageView in a FaceViewHolder set as the view
        // tag; recycled cells reuse it.
        if (convertView == null) {
            holder = new FaceViewHolder(this);
            convertView = inflater.inflate(R.layout.item_face, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }

        // The entry whose id is the delete drawable is always drawn, whatever its character text.
        if(fi.getId() == R.drawable.icon2_delet_02){
            holder.iconView.setImageResource(fi.getId());
        }else {
            //fi.getCharacter()若无文字，说明为空格，则屏蔽
            if(TextUtils.isEmpty(fi.getCharacter())){
                // Clearing the drawable keeps a recycled cell from showing the previous entry's
                // image.
                holder.iconView.setImageDrawable(null);
            }else {
                holder.iconView.setTag(fi);
                holder.iconView.setImageResource(fi.getId());
            }
        }
        return convertView;
    }
}
