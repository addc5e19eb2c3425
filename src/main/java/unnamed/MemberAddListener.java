/*
 * Turns a new-member event's JSON into a contact. It reads mem_id, mem_uid and mem_name, and saves
 * a new ContactInfo through the owner only when no contact exists for that uid.
 */
package unnamed;

import org.json.JSONObject;

class MemberAddListener implements EventListener {
    final ContactManager owner;

    MemberAddListener(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        addMemberFromEvent(eventName, (NewMemberEvent) data);
    }

    public void addMemberFromEvent(String eventName, NewMemberEvent data) {
        JSONObject param = data.data;
        String id = JsonUtils.getString(param, "mem_id");
        // -1 is passed as the fallback value for mem_uid.
        int uid = JsonUtils.getValue(param, "mem_uid", Integer.valueOf(-1));
        String name = JsonUtils.getString(param, "mem_name");
        // An existing contact for this uid is left as is; its id and nickname are not updated.
        if (this.owner.getContact(uid) == null) {
            ContactInfo info = new ContactInfo();
            info.setId(id);
            info.setUid(uid);
            info.setNickname(name);
            this.owner.saveContact(info);
        }
    }
}
