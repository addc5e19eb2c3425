/*
 * Backs a selectable contact list with its own copy of the contacts, a list of checked contacts
 * and a set of disabled ones, and redraws through notifyDataSetChanged whenever its methods change
 * any of them. Each row shows remark or nickname, an avatar, a checkbox image and, when
 * showInitials is on, an initial-letter header at the start of each run of equal initials.
 * Disabled contacts cannot be selected and always draw the disabled checkbox.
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 联系人Adapter.
 */
public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<ContactInfo> contacts;
    /**
     * Kept in selection order; because it is a list and not a set, selecting the same contact
     * twice stores it twice.
     */
    private ArrayList<ContactInfo> checkedContacts;//这个也要有变化时通知adapter
    private boolean showInitials;
    private Set<ContactInfo> disabledContacts;

    public ContactAdapter(Context context, boolean showInitials) {
        this.context = context;
        contacts = new ArrayList<>();
        checkedContacts = new ArrayList<>();
        this.disabledContacts = new HashSet<>();
        this.showInitials = showInitials;
    }

    /**
     * Copies the given elements, so later changes to the caller's list do not show here; null just
     * empties the list.
     */
    public void setContacts(List contacts) {
        this.contacts.clear();
        if(contacts != null) {
            this.contacts.addAll(contacts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public ContactInfo getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder2 holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_select_list_item, null);
            holder = new ContactViewHolder2(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.contactAvatarImageView);
            holder.initialText = (TextView) convertView.findViewById(R.id.contactSelectInitialTextView);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.contactNicknameTextView);
            holder.checkView = (ImageView) convertView.findViewById(R.id.contactCheckActionImageView);
            convertView.setTag(holder);
        }else {
            holder = (ContactViewHolder2) convertView.getTag();
        }

        ContactInfo contact = contacts.get(position);
        // A non-empty remark wins over the nickname; a null or empty remark falls back to the
        // nickname.
        String name = TextUtils.isEmpty(contact.getRemark()) ? contact.getNickname() : contact.getRemark();
        holder.nicknameText.setText(name);

        // The header shows only where the initial differs from the row above, e.g. initials A, A,
        // B give headers on rows 0 and 2; row 0 compares against an empty string, so it gets one
        // unless its own initial is empty.
        String preInitial = position - 1 >= 0 ? this.contacts.get(position - 1).getFirstLocationChar() : "";
        String curInitial = position >= 0 ? contact.getFirstLocationChar() : "";
        if(this.showInitials && !preInitial.equals(curInitial)) {
            holder.initialText.setVisibility(View.VISIBLE);
            holder.initialText.setText(contact.getFirstLocationChar());
        }else {
            holder.initialText.setVisibility(View.GONE);
        }

        if(this.checkedContacts.contains(contact)) {
            holder.checkView.setImageResource(R.drawable.ic_checkbox_checked);
        }else {
            holder.checkView.setImageResource(R.drawable.ic_checkbox_normal);
        }

        // Runs after the checked/normal choice so a disabled contact shows the disabled image even
        // when it is in the checked list.
        if (this.disabledContacts.contains(contact)) {
            holder.checkView.setImageResource(R.drawable.ic_checkbox_disabled);
        }

        ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), holder.avatarView, R.drawable.def_head);
        return convertView;
    }

    public void deselectContact(ContactInfo selectedContact) {
        // List.remove(Object) drops only the first equal entry, so a contact added twice stays
        // checked once.
        checkedContacts.remove(selectedContact);
        notifyDataSetChanged();
    }

    public void selectContact(ContactInfo selectedContact) {
        if(disabledContacts.contains(selectedContact)) {
            return;
        }
        this.checkedContacts.add(selectedContact);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes the caller makes through it do not trigger a
     * redraw.
     */
    public ArrayList<ContactInfo> getCheckedContacts() {
        return checkedContacts;
    }

    public void setDisabledContacts(Set disabledContacts) {
        this.disabledContacts.clear();
        this.disabledContacts.addAll(disabledContacts);
        notifyDataSetChanged();
    }

    public boolean isChecked(ContactInfo selectedContact) {
        return checkedContacts.contains(selectedContact);
    }
}
