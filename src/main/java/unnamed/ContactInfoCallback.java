/*
 * Stores the first contact from a lookup result in the owning private chat input.
 */
package unnamed;

import java.util.List;

class ContactInfoCallback extends ResultCallback3 {
    final PrivateChatInput owner;

    ContactInfoCallback(PrivateChatInput owner, Object host) {
        super(host);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String desc, Object result) {
        onContactsLoaded(code, desc, (List<PublicAccount>) result);
    }

    public void onContactsLoaded(int code, String desc, List<PublicAccount> result) {
        // Code 0 marks success; a failed call or a null or empty list leaves the previous contact
        // unchanged.
        if (code == 0 && result != null && result.size() > 0) {
            owner.contact = result.get(0);
        }
    }
}
