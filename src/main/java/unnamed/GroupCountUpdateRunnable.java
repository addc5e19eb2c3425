/*
 * Posted by GroupCountCallback to write a group count into the GroupFragment's header view once
 * its delay ends.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.GroupFragment;

// 更新招募群的群个数
class GroupCountUpdateRunnable implements Runnable {

    final GroupCountCallback parent;
    final Integer count;

    GroupCountUpdateRunnable(GroupCountCallback parent, Integer count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void run() {
        // The header view is looked up again at run time and skipped when null, because the
        // fragment's views can change during the delay.
        if (GroupFragment.getHeaderCountView(parent.fragment) != null) {
            GroupFragment.getHeaderCountView(parent.fragment).setText(count.toString());
        }
    }
}
