/*
 * After a contact insert returns code 0 and a positive result, saves the owning callback's code as
 * the friend list version in the version_friends store.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

class FriendVersionCallback implements ValueCallback2<Long> {

      final ContactSaveCallback owner;

      FriendVersionCallback(ContactSaveCallback owner) {
          this.owner = owner;
      }

      @Override
      public void onResult(int resultCode, Long result) {
        // Runs once for each inserted contact, and each run writes the same version.
        if (resultCode == 0 && result > 0L) {
          VersionStore cache = new VersionStore(CocoCoreApplication.getContext(), "version_friends");
          cache.setVersion(owner.code);
        }
      }
    }
