/*
 * Handles a contact-list reply by saving each returned contact as a friend: it inserts the row
 * into the account contacts table, adds it to the owner's local friends and posts a new-contact
 * event carrying sourceType.
 */
package unnamed;

import android.content.ContentValues;

import java.util.List;

class ContactSaveCallback extends ResultCallback3 {

    final ContactManager owner;
    /**
     * Version number that FriendVersionCallback stores once an insert succeeds.
     */
    final int code;
    final int sourceType;

    ContactSaveCallback(ContactManager owner, Object tag, int code, int sourceType) {
      super(tag);
      this.owner = owner;
      this.code = code;
      this.sourceType = sourceType;
    }

    @Override
    public void onResult(int frameCode, String result, Object data) {
      onContactsResult(frameCode, result, (List<ContactInfo>) data);
    }

    public void onContactsResult(int frameCode, String data, final List<ContactInfo> infos) {
      // A nonzero code or a null list does nothing, not even an event.
      if (frameCode == 0 && infos != null) {
        for (ContactInfo info : infos) {
          info.setFriendType(1);
          ContentValues cv = info.toContentValues();
          DbManager.getAgent().getAccountDb().insert("contacts", null, cv, new FriendVersionCallback(this));
          owner.addFriendLocal(info);
          EventManager.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", new ContactEvent(sourceType, info));
        }
      }
    }
  }
