/*
 * Starts a group search from the text of the group ID field. Empty input does nothing. Otherwise
 * the fragment is told a search is under way, and the input is sent to GroupApi as a one-element
 * name list; the fragment's dataCallback receives the result.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.add.AddFriendFragment;

import java.util.ArrayList;

public class AddFriendGroupSearchClickListener implements View.OnClickListener {
    final AddFriendFragment fragment;

    public AddFriendGroupSearchClickListener(AddFriendFragment addFriendFragment) {
        this.fragment = addFriendFragment;
    }

    @Override
    public void onClick(View view) {
        String obj = AddFriendFragment.getGroupIdInput(this.fragment).getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            AddFriendFragment.searchGroup(this.fragment, "正在搜索，请稍候。。。");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(obj);
            ServiceLocator2.get(GroupApi.class).fetchGroupsByNames(arrayList, this.fragment.dataCallback);
        }
    }
}
