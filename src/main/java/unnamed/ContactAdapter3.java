/*
 * List adapter that shows contacts as rows with an avatar, a display name and an optional letter
 * header. setContacts replaces the backing list and refreshes the list view. getView reuses rows
 * through a ContactViewHolder4 kept in the view tag and shows the remark instead of the nickname
 * when the remark is non-empty. It shows a header only on a row whose first letter differs from
 * the row before it, so headers group correctly only when the list is already ordered by that
 * letter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter3 extends BaseAdapter {
    private Context context;
    private List<ContactInfo> contacts;
    private boolean showLetterIndex;

    @Override
    public Object getItem(int position) {
        return getContactAt(position);
    }

    /**
     * When showLetterIndex is true, a letter header is shown at the start of each group of names that share a
     * first letter.
     */
    public ContactAdapter3(Context context, boolean showLetterIndex) {
        this.context = context;
        this.contacts = new ArrayList();
        this.showLetterIndex = showLetterIndex;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen; a null list leaves the adapter empty.
     */
    public void setContacts(List list) {
        this.contacts.clear();
        if (list != null) {
            this.contacts.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    public ContactInfo getContactAt(int position) {
        return this.contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ContactViewHolder4 contactViewHolder4;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(2130903720, null);
            ContactViewHolder4 contactViewHolder42 = new ContactViewHolder4(this);
            contactViewHolder42.avatar = (ImageView) view.findViewById(2131427664);
            contactViewHolder42.letterHeader = (TextView) view.findViewById(2131428812);
            contactViewHolder42.nameText = (TextView) view.findViewById(2131427665);
            contactViewHolder42.badge = (ImageView) view.findViewById(2131427441);
            // The badge is hidden once, when the row is inflated, and this adapter never shows it
            // again.
            contactViewHolder42.badge.setVisibility(View.GONE);
            view.setTag(contactViewHolder42);
            contactViewHolder4 = contactViewHolder42;
        } else {
            contactViewHolder4 = (ContactViewHolder4) view.getTag();
        }
        ContactInfo contactInfo = this.contacts.get(i);
        String nickname = TextUtils.isEmpty(contactInfo.getRemark()) ? contactInfo.getNickname() : contactInfo.getRemark();
        contactViewHolder4.nameText.setText(nickname);
        // The nickname variable is reused to hold the previous row's letter. Row 0 compares
        // against an empty string, so it shows a header unless its own letter is empty. Example:
        // letters A, A, B give headers on rows 0 and 2 only.
        nickname = i + -1 >= 0 ? this.contacts.get(i - 1).getFirstLocationChar() : "";
        String firstLocationChar = i >= 0 ? contactInfo.getFirstLocationChar() : "";
        if (!this.showLetterIndex || nickname.equals(firstLocationChar)) {
            contactViewHolder4.letterHeader.setVisibility(View.GONE);
        } else {
            contactViewHolder4.letterHeader.setVisibility(View.VISIBLE);
            contactViewHolder4.letterHeader.setText(contactInfo.getFirstLocationChar());
        }
        ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), contactViewHolder4.avatar, 2130838347);
        return view;
    }
}
