/*
 * Click handler that works the same way as AddFriendButtonListener: it starts AddFriendActivity
 * from the activity hosting the given NewFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.AddFriendActivity;
import com.valnetec.coco.fragment.contact.NewFragment;

/**
 * 添加联系人
 */
public class AddFriendClickListener2 implements View.OnClickListener {

    /**
     * Held only to reach the hosting activity when clicked.
     */
    final NewFragment fragment;

    public AddFriendClickListener2(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    public void onClick(View v) {
        AddFriendActivity.start(fragment.getActivity());
    }
}
