/*
 * Backs a contact ListView. Each row shows the remark or the nickname, an avatar thumbnail, and a
 * section letter that appears only where the first character differs from the previous contact's.
 * Rows reuse a ContactViewHolder3 stored in the view tag. setContacts only swaps the list
 * reference and does not notify, so callers must refresh the view themselves.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContactListAdapter3 extends BaseAdapter {
    private Context context;
    List<ContactInfo> contacts;

    public ContactListAdapter3(Context context, List list) {
        this.context = context;
        this.contacts = list;
    }

    public void setContacts(List contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can attach before any contacts are set.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder3 holder = null;
        // Only new rows are inflated and have their child views looked up; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item2,null);
            holder = new ContactViewHolder3(this);
            holder.letterView = (TextView)convertView.findViewById(R.id.txt_contacts_firstletter);
            holder.nameView = (TextView)convertView.findViewById(R.id.txt_contacts_nickname);
            holder.avatarView = (ImageView)convertView.findViewById(R.id.img_contacts_headimg);

            convertView.setTag(holder);
        }else{
            holder = (ContactViewHolder3)convertView.getTag();
        }

        // An empty or null remark falls back to the nickname.
        String remark = TextUtils.isEmpty(contacts.get(position).getRemark()) ? contacts.get(position).getNickname() : contacts.get(position).getRemark();
        //名称设置
        holder.nameView.setText(remark);

        String firstLetter = "";
        String currentLetter = "";

        // For first chars A, A, B: row 0 compares against the empty string and shows A, row 1
        // matches A and hides its header, and row 2 sees A then B and shows B.
        firstLetter = position - 1 >= 0 ? contacts.get(position - 1).getFirstLocationChar() : "";
        currentLetter = position >= 0 ? contacts.get(position).getFirstLocationChar() : "";

        if(!firstLetter.equals(currentLetter)){
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(contacts.get(position).getFirstLocationChar());
        }else if(position == 0){
            if(TextUtils.isEmpty(contacts.get(position).getFirstLocationChar())){
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText("#");
            }else{
                holder.letterView.setVisibility(View.GONE);
            }

        } else{
            holder.letterView.setVisibility(View.GONE);
        }

        //设置头像
        String headimgpath = contacts.get(position).getHeadImgUrl();
        ImageLoadHelper.displayThumbnail(headimgpath,holder.avatarView,R.drawable.def_avatar);


        // A new listener is set on every bind because a recycled row can show a different
        // position.
        convertView.findViewById(R.id.click_zone).setOnClickListener(new ContactClickListener(this,position));
        return convertView;

    }
}
