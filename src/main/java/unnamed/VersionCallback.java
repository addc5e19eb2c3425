/*
 * When a version query reports result 0 with a positive value, stores this callback's sourceType
 * through a VersionStore named version_friends; any other result changes nothing.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

class VersionCallback implements ValueCallback2<Long> {
    final ContactManager owner;
    final int sourceType;

    VersionCallback(ContactManager owner, int sourceType) {
        this.owner = owner;
        this.sourceType = sourceType;
    }

    @Override
    public void onResult(int result, Long data) {
        if (result == 0 && data.longValue() > 0) {
            new VersionStore(CocoCoreApplication.getAppContext(), "version_friends").setVersion(this.sourceType);
        }
    }
}
