/*
 * Shows a four-item menu for a group member, placed near the top-right corner at a vertical offset
 * taken from the arguments. onCreate reads the group id and offset, then loads the group and the
 * current account's membership in it through GroupApi. onCreateView positions the window and
 * builds the items, hiding the fourth unless a membership exists with a role of 2 or less. Clicks
 * on every item go to one listener built around this fragment, which reads the callback that
 * callers pass to setListener through getListener.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DensityUtil;
import unnamed.GroupApi;
import unnamed.GroupDetailCallback;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.GroupMemberDialogClickListener;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class GroupMemberDialogFragment extends FixedDialogFragment {

    private static final String TAG = GroupMemberDialogFragment.class.getSimpleName();

    private GroupInfo group;
    private GroupMember member;
    /**
     * Only a default; onCreate always replaces it with the "paramsY" argument, which is 0 when
     * that key is missing.
     */
    private int offsetY = DensityUtil.dip2px(50.0F);
    private TextView firstItem;
    private TextView secondItem;
    private TextView thirdItem;
    private View fourthItem;
    private View.OnClickListener clickListener = new GroupMemberDialogClickListener(this);
    /**
     * Unlike in the group detail menu, this callback is never taken from the parent fragment or
     * the activity; it stays null until setListener is called.
     */
    private GroupDetailCallback listener;

    public static GroupDetailCallback getListener(GroupMemberDialogFragment fragment) {
        return fragment.listener;
    }

    public void setListener(GroupDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        int groupId = bundle.getInt("id");
        offsetY = bundle.getInt("paramsY");
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(groupId);
        // The group id must resolve to a group, since its uid is read at once; a null membership
        // is tolerated later in initViews.
        member = ServiceLocator2.get(GroupApi.class).getGroupPair(group.getGroup_uid(), ServiceLocator2.get(UserManager.class).getAccount().uid);
        this.setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // With RIGHT|TOP gravity, the x offset counts in from the right edge and y down from the
        // top.
        params.x = DensityUtil.dip2px(8.0F);
        params.y = offsetY;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The dim flag with amount 0 leaves the background undimmed.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        View view = inflater.inflate(2130903331, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        firstItem = (TextView)view.findViewById(R.id.tv_dialog_group_member_first);
        secondItem = (TextView)view.findViewById(R.id.tv_dialog_group_member_second);
        thirdItem = (TextView)view.findViewById(R.id.tv_dialog_group_member_third);
        // Held as a plain View because only its visibility and click listener are used.
        fourthItem = view.findViewById(R.id.tv_dialog_group_member_fourth);

        // only roles up to 2 see the fourth item
        if (member == null || member.getMem_role() > 2) {
            // A null membership or a role of 3 hides it, while roles 0, 1 and 2 keep it. The null
            // test comes first, so getMem_role is never called on null.
            fourthItem.setVisibility(View.GONE);
        }

        // One listener instance receives taps from all four items.
        firstItem.setOnClickListener(clickListener);
        secondItem.setOnClickListener(clickListener);
        thirdItem.setOnClickListener(clickListener);
        fourthItem.setOnClickListener(clickListener);
    }
}
