/*
 * Splits a phone-book recommendation reply into existing friends and new suggestions. Contacts
 * already cached with friend type 1 are updated as friends; all others get type 7, are saved and
 * collected. Example: uids A (a cached friend) and B (unknown) update A and yield [B]. On success
 * a digest of the owner's pending ids is saved for the current uid, and the callback gets the
 * collected list, or null on failure.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

class PhoneRecommendCallback extends ResponseCallback {

    final ContactManager owner;

    PhoneRecommendCallback(ContactManager owner) {
      this.owner = owner;
    }

    @Override
    public void onResponse(BaseWxRequest request, int frameCode, String reason, Object data) {
      if (frameCode == 0) {
        List<ContactInfo> recent = new ArrayList<>();
        recent.addAll((List<ContactInfo>) data);
        List<ContactInfo> recommend = new ArrayList<>();
        for (ContactInfo info: recent) {
          ContactInfo contact = owner.contactCache.get(info.getUid());
          if (contact != null && contact.getFriendType() == 1) {
            info.setFriendType(1);
            owner.updateContact(info);
          } else {
            info.setFriendType(7);
            owner.saveContact(info);
            recommend.add(info);
          }
        }
        if (recent != null && recommend != null) {
          owner.applyContactList(recommend, 0);
        }
        PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        UserManager userManager = ServiceLocator2.getManager(UserManager.class);
        // The digest is taken over owner.pendingIds, not over the reply, and stored under a key
        // built from the current uid.
        store.putString(PreferenceStore.recommendDigestKey(userManager.getUid()), StringUtils.md5(owner.pendingIds));
        owner.notifyResult(request, frameCode, reason, recommend);
      } else {
        Logger2.error(owner.tag, "通过电话号码获取通讯录推荐好友时出错," + "原因:" + reason);
        owner.notifyResult(request, frameCode, reason, null);
      }
    }
  }
