/*
 * Click handler for one contact row. It logs analytics event "81", looks up the contact at the
 * captured position, opens a game card for a PublicAccount or a user card otherwise, and records
 * the view with ContactService.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class ContactClickListener implements View.OnClickListener {
    final ContactListAdapter3 adapter;
    final int position;

    ContactClickListener(ContactListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //点击联系人列表信息时
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "81");
        // Reads the adapter's current list when the tap happens, so the captured position must
        // still be valid in that list.
        ContactInfo contact = adapter.contacts.get(position);
        // PublicAccount entries are recorded as type 5; all others as type 1.
        if (contact instanceof PublicAccount) {
            //打开游戏名片页
            FloatViewManager.getInstance().showGameCard(contact.getUid());
            ServiceLocator.get(ContactService.class).addViewRecord(5, contact.getUid());
        } else {
            //打开个人名片页
            FloatViewManager.getInstance().showUserCard(contact.getUid());
            ServiceLocator.get(ContactService.class).addViewRecord(1, contact.getUid());
        }
    }
}
