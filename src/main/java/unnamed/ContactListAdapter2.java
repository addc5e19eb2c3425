/*
 * Binds a list of ContactInfo rows, each showing a display name, an initial-letter header or a
 * divider, an avatar, and a badge when the contact's city equals the current user's. Row views are
 * cached in a ContactViewHolder kept as the view tag. Each bind attaches a fresh
 * ContactItemClickListener that reads this adapter's context, contacts and selectable flag. The
 * flag, fixed at construction, decides whether a tap returns a result or opens a detail screen.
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

public class ContactListAdapter2 extends BaseAdapter {
    public static final String TAG = ContactListAdapter2.class.getSimpleName();
    Context context;
    List<ContactInfo> contacts;
    /**
     * Read by ContactItemClickListener: true makes a tap return the contact to the caller instead
     * of opening its details.
     */
    boolean selectable = false;

    public ContactListAdapter2(Context context, List<ContactInfo> contacts, boolean selectable) {
        super();
        this.context = context;
        this.contacts = contacts;
        this.selectable = selectable;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the view to
     * redraw.
     */
    public void setContacts(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
            viewHolder = new ContactViewHolder(this);
            viewHolder.initialView = (TextView) convertView.findViewById(R.id.tv_initial);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_contact_name);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_contact_logo);
            viewHolder.localBadgeView = (TextView) convertView.findViewById(R.id.tv_local_badge);
            viewHolder.dividerView = convertView.findViewById(R.id.view_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        //绑定好友姓名
        String name = TextUtils.isEmpty(contacts.get(position).getRemark()) ? contacts.get(position).getNickname() : contacts.get(position).getRemark();
        // The name is the remark when it is non-empty, else the nickname.
        viewHolder.nameView.setText(name);

        // Despite its name, nextInitial is the previous row's initial, and row 0 compares against
        // an empty string. Example with initials A, A, B: row 0 shows header A, row 1 shows only a
        // divider, and row 2 shows header B.
        String nextInitial = position - 1 >= 0 ? contacts.get(position - 1).getFirstLocationChar() : "";
        String initial = position >= 0 ? contacts.get(position).getFirstLocationChar() : "";
        if (!nextInitial.equals(initial)) {
            viewHolder.initialView.setVisibility(View.VISIBLE);
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.initialView.setText(contacts.get(position).getFirstLocationChar());
        } else {//position=0也会到这里
            // Row 0 gets here only when its own initial is an empty string, which then shows a "#"
            // header.
            if (position == 0) {//处理0位置的Item
                if (!TextUtils.isEmpty(contacts.get(position).getFirstLocationChar())) {
                    viewHolder.initialView.setVisibility(View.GONE);
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.initialView.setVisibility(View.VISIBLE);
                    viewHolder.dividerView.setVisibility(View.GONE);
                    viewHolder.initialView.setText("#");
                }
            } else {
                viewHolder.initialView.setVisibility(View.GONE);
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        // The default avatar is set first so a recycled row drops the previous contact's image
        // before the thumbnail load. Any Throwable here, out-of-memory included, is logged and
        // binding continues.
        try {
            //设置头像
            viewHolder.avatarView.setImageResource(R.drawable.coco_default);
        } catch (Throwable th) {
            th.printStackTrace();
            Logger2.debug(TAG, "catch out of memory exception :" + th.getMessage());
        }

        ImageLoadHelper.displayThumbnail(contacts.get(position).getHeadImgUrl(), viewHolder.avatarView, R.drawable.deposit_btn_chat);

        String str_contact_city = contacts.get(position).getCity();

        // A null city never gets the local badge; otherwise the city must equal the current user's
        // city exactly.
        if (str_contact_city != null && str_contact_city.equals(ServiceLocator2.getService(UserManager.class).getCurrentUser().getCity())) {
            viewHolder.localBadgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.localBadgeView.setVisibility(View.GONE);
        }
        // position and positionCopy hold the same value; the listener uses the first in selectable
        // mode and the second otherwise.
        int positionCopy = position;
        convertView.setOnClickListener(new ContactItemClickListener(this, position, positionCopy));
        return convertView;
    }
}
