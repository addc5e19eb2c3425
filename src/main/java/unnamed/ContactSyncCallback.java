/*
 * On a successful contact sync reply it parses the contacts into the owner, records the synced
 * version, then fetches the blacklist and the pending contacts; on an error nothing changes,
 * including the stored version.
 */
package unnamed;

import org.json.JSONObject;

class ContactSyncCallback extends ResponseCallback<JSONObject> {

    final ContactManager owner;
    final VersionStore cache;
    final int version;

    ContactSyncCallback(ContactManager owner, VersionStore cache, int version) {
      this.owner = owner;
      this.cache = cache;
      this.version = version;
    }

    @Override
    public void onResponse(BaseWxRequest request, int errorCode, String result, JSONObject data) {
      if (errorCode == 0) {
        owner.parseContacts(data);
        // Set only after parsing returns, so an exception while parsing leaves the old version in
        // place.
        cache.setVersion(version);
        owner.fetchBlackList((ResultCallback3) null);
        owner.fetchPendingContacts();
      }
    }
  }
