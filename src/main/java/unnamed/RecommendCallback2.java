/*
 * Receives the recommended contacts result for a ContactManager. A failure code is logged under
 * the manager's tag, and in every case the manager's black list is replaced with null.
 */
package unnamed;

import java.util.List;

class RecommendCallback2 extends ResultCallback3 {

    final ContactManager owner;

    RecommendCallback2(ContactManager owner, Object tag) {
      super(tag);
      this.owner = owner;
    }

    @Override
    public void onResult(int frameCode, String result, Object data) {
      onRecommendResult(frameCode, result, (List<ContactInfo>) data);
    }

    public void onRecommendResult(int frameCode, String reason, List<ContactInfo> data) {
      if (frameCode != 0) {
        Logger2.error(owner.tag, "从网络获取通讯录推荐失败.");
      }
      owner.replaceBlackList(null);
    }
  }
