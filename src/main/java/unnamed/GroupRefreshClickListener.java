/*
 * Retry handler that calls GroupFragment.requestGroupListFor to load the group list again.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.GroupFragment;

/**
 * 重新加载数据
 */
public class GroupRefreshClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    public GroupRefreshClickListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onClick(View v) {
        // Each click sends a new request; repeated clicks are not merged here.
        GroupFragment.requestGroupListFor(fragment);
    }
}
